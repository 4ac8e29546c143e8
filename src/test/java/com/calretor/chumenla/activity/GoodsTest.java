/*
 * Robolectric test that opens the goods screen with the extras a push click carries (subject,
 * classID, sordID 4). It then walks from the first category's grid, through the sliding-menu
 * search, to a good's detail and its shop link, share and review tabs. Each grid is read from the
 * fragment the pager adapter holds, once the fragment's view exists and its adapter has loaded.
 */
package com.calretor.chumenla.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.view.pulltorefresh.PullToRefreshGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The goods screens, opened with the Intent a push click with sordID 4 starts. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest extends TestIsolation {

    /**
     * Reads the text of the TextView with the given id under the view. If the id is missing or is
     * not a TextView, it fails with an exception.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void categoryPageAndSearchOpenAGoodWithDetailsReviewsShopAndShare() {
        Steps.login();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class);
        push.putExtra("subject", "女装");
        push.putExtra("classID", 1016);
        push.putExtra("sordID", 4);
        PostActivity goods = Steps.open(PostActivity.class, push);
        // The push opens with six category tabs.
        assertEquals(6, goods.radioGroupContent.getChildCount());
        // A fragment's view stays null until the pager has created it, so the grid can only be
        // looked up after this wait.
        Steps.waitFor(() -> goods.pagerAdapter.getItem(0).getView() != null);
        GridView dresses = ((PullToRefreshGridView) goods.pagerAdapter.getItem(0).getView()
                .findViewById(R.id.post_gvlist)).getRefreshableView();
        // The first category holds exactly one good in the loaded data.
        Steps.waitFor(() -> dresses.getAdapter() != null && dresses.getAdapter().getCount() == 1);
        assertEquals("羊毛大衣", text(dresses.getAdapter().getView(0, null, dresses), R.id.tv_title));

        // slidingMenu is a static field of PostActivity, so it belongs to the last goods screen
        // created.
        View menu = PostActivity.slidingMenu.getMenu();
        ((EditText) menu.findViewById(R.id.et_search)).setText("大衣");
        menu.findViewById(R.id.tv_search).performClick();
        Steps.idle();
        // The search adds a seventh tab, and the pager switches to it at index 6.
        assertEquals(7, goods.radioGroupContent.getChildCount());
        assertEquals(6, goods.viewPager.getCurrentItem());
        Steps.waitFor(() -> goods.pagerAdapter.getItem(6).getView() != null);
        GridView grid = ((PullToRefreshGridView) goods.pagerAdapter.getItem(6).getView()
                .findViewById(R.id.post_gvlist)).getRefreshableView();
        Steps.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("羊毛大衣", text(cell, R.id.tv_title));

        // The click on the cell's ll_post view starts the detail. next() builds that detail from
        // the started Intent once the peek has seen it.
        cell.findViewById(R.id.ll_post).performClick();
        Steps.waitFor(() -> shadowOf(goods).peekNextStartedActivity() != null);
        PostDetailActivity detail = Steps.next(goods, PostDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        assertTrue(text(screen, R.id.tv_price).contains("399"));
        ViewGroup lines = (ViewGroup) detail.findViewById(R.id.lv_PostDec);
        // the first tab shows the good's description pictures
        assertEquals(2, lines.getChildCount());
        detail.findViewById(R.id.tv_goods_info).performClick();
        assertEquals("颜色", text(lines.getChildAt(0), R.id.tv_title));

        detail.findViewById(R.id.iv_go_tmail).performClick();
        Steps.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent shop = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        // The shop link is an ACTION_VIEW Intent whose address ends in the good's id 501.
        assertTrue(shop.getDataString().startsWith("http://shop.example/goods/501"));
        // who went to the shop shows in the likers strip
        ViewGroup likers = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.user_info_hlistview)).getChildAt(0);
        // The likers strip fills only after the shop visit has been recorded, so its child count
        // is polled.
        Steps.waitFor(() -> likers.getChildCount() > 0);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.user_info_hlistview).getVisibility());

        detail.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // Goods are shared with shareType 3, and the good's name is passed as "title".
        assertEquals(3, share.getIntExtra("shareType", 0));
        assertEquals("羊毛大衣", share.getStringExtra("title"));

        detail.findViewById(R.id.tv_goods_evaluation).performClick();
        // The reviews tab replaces the info rows with two reviews, the first of which has the
        // summary checked below.
        assertEquals(2, lines.getChildCount());
        assertEquals("很暖和", text(lines.getChildAt(0), R.id.tv_Summary));
    }
}
