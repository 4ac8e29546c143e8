/*
 * Drives the first main tab, ShowCollocationActivity, with the real tab shadows. Each test posts
 * topics through Steps, opens fresh main tabs and waits for the PinterestView of the current pager
 * page to fill. It then clicks views, builds rows straight from the adapter, dispatches touches or
 * changes server data, and checks the rows, the title and the Intents started. The helpers page
 * and row carry the shared path: page waits twice, first for the fragment's view and then for a
 * non-empty adapter, so a test can read row 0 right away. Server adverts and the base URL of
 * ServerApi are changed only inside try/finally blocks that put them back.
 */
package com.calretor.chumenla.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.collocation.CollocationFragment;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.data.UserInfo2;
import com.calretor.chumenla.view.xlist.PinterestView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabShadows.RealTabHost.class, RealTabShadows.RealTabSpec.class,
        RealTabShadows.RealTabActivity.class, RealTabShadows.RealActivityGroup.class,
        RealTabShadows.TabActivityManager.class })
public class FeedTest extends TestIsolation {

    /** The first tab of freshly opened main tabs. */
    private static ShowCollocationActivity feed() {
        // Each call opens new main tabs through Steps, so calling it again after a login gives a
        // screen that loads with the new login state.
        return (ShowCollocationActivity) Steps.mainTabs().getCurrentActivity();
    }

    /** The list of the feed's current page, once it has rows. */
    static PinterestView page(ShowCollocationActivity feed) {
        // The pager's fragment has no view until it is created for the current item, so this waits
        // instead of reading null.
        Steps.waitFor(() -> feed.pagerAdapter.getItem(feed.viewPager.getCurrentItem()).getView() != null);
        PinterestView list = (PinterestView) feed.pagerAdapter.getItem(feed.viewPager.getCurrentItem())
                .getView().findViewById(R.id.pinterList);
        // The adapter arrives only once the first load answers; callers index row 0 straight after
        // this returns.
        Steps.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    private static TopicListInfo topic(PinterestView list, int i) {
        return (TopicListInfo) list.getAdapter().getItem(i);
    }

    private static View row(PinterestView list, int i) {
        // A null convertView makes the adapter build a new row bound to position i each time;
        // clicks on that detached row run the same handlers a shown row would.
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void firstTabListsTheNewestTopicsFromTheServer() throws Exception {
        UserInfo2 author = Steps.register();
        Steps.post(author, "第一套搭配", 1);
        Steps.post(author, "最新的搭配", 2);

        PinterestView list = page(feed());
        // Posted second, the topic of scene 2 is the newest and so sits at row 0.
        assertEquals("最新的搭配", topic(list, 0).getAuthorName());
        View row = row(list, 0);
        assertEquals("最新的搭配", ((TextView) row.findViewById(R.id.tv_Summary)).getText().toString());
        assertEquals(author.getNickName(), ((TextView) row.findViewById(R.id.user_info_name)).getText().toString());
        // the row's picture is fetched from the stand-in and shown
        String picture = topic(list, 0).getAuthorPortrait();
        // The row's picture URL must point at the server Steps uses, so the image load below is
        // served by it.
        assertTrue(picture, picture.startsWith(Steps.server.url()));
        // Done once the memory cache of Universal Image Loader holds at least one bitmap for that
        // URI, meaning the picture was fetched and decoded.
        Steps.waitFor(() -> !com.nostra13.universalimageloader.utils.MemoryCacheUtils.findCachedBitmapsForImageUri(
                picture, com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache()).isEmpty());
    }

    @Test
    public void aColumnTabOrASwipeSwitchesThePage() throws Exception {
        Steps.post(Steps.register(), "换栏目", 1);
        ShowCollocationActivity feed = feed();
        // Child 1 of contentLayout is the second column tab; the click moves the pager to item 1
        // and selects that tab.
        feed.contentLayout.getChildAt(1).performClick();
        Steps.idle();
        assertEquals(1, feed.viewPager.getCurrentItem());
        assertEquals("最热", feed.titleView.getText().toString());
        assertTrue(feed.contentLayout.getChildAt(1).isSelected());
        PinterestView hot = page(feed);
        // This column is sorted by view count, so no later row may exceed row 0.
        for (int i = 1; i < hot.getAdapter().getCount(); i++) {
            assertTrue(topic(hot, i).getViewCount() <= topic(hot, 0).getViewCount());
        }

        // a finger swipes the pager to the left: the next column
        long t = android.os.SystemClock.uptimeMillis();
        // Sends eleven events 10 ms apart: DOWN at i=0, MOVE for 1 to 9, UP at 10. x starts at 0.9
        // of the pager width and drops 0.08 each step to 0.1, a leftward swipe of 0.8 width that
        // moves the pager from item 1 to item 2.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN
                    : i == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i * 10, action,
                    feed.viewPager.getWidth() * (0.9f - 0.08f * i), 100, 0);
            feed.viewPager.dispatchTouchEvent(e);
            e.recycle();
        }
        // One second of looper time lets the settling scroll finish before the current item is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, feed.viewPager.getCurrentItem());
        assertEquals("同城", feed.titleView.getText().toString());
        assertTrue(feed.contentLayout.getChildAt(2).isSelected());
        assertTrue(!feed.contentLayout.getChildAt(1).isSelected());
    }

    @Test
    public void advertsFromTheServerShowTurnAndOpenWhatTheyName() throws Exception {
        Steps.post(Steps.register(), "有广告的首页", 1);
        // Two adverts are added to those the server already serves, giving the 4 pages asserted
        // below. 1003 names goods of class 1015 and 1004 names a web page.
        Steps.server.advert(1003, java.util.Map.of("Subject", "配饰", "ImageUrl", "@406080:640x240",
                "SortID", "4", "ClassID", "1015"));
        Steps.server.advert(1004, java.util.Map.of("Subject", "夏日活动", "ImageUrl", "@60a080:640x240",
                "SortID", "0", "Url", "http://m.example/summer"));
        try {
            ShowCollocationActivity feed = feed();
            page(feed);
            CollocationFragment first = (CollocationFragment) feed.pagerAdapter.getItem(0);
            View banner = first.getView().findViewById(R.id.rl_adv);
            Steps.waitFor(() -> banner.getVisibility() == View.VISIBLE);
            android.support.v4.view.ViewPager adverts = (android.support.v4.view.ViewPager) first.getView()
                    .findViewById(R.id.adv_pager);
            assertEquals(4, adverts.getAdapter().getCount());
            int shown = adverts.getCurrentItem();
            // Six seconds of looper time must move the banner on by itself at least once.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertTrue(adverts.getCurrentItem() != shown);

            // a tap opens what the advert names, as a push click: SortID 1 a topic, 4 goods, 0 a web page
            adverts.setCurrentItem(1, false);
            advert(adverts, "简衣新品").performClick();
            // Only the first tap waits for the start; the later taps are checked straight away.
            Steps.waitFor(() -> shadowOf(feed).peekNextStartedActivity() != null);
            Intent topic = shadowOf(feed).getNextStartedActivity();
            assertEquals(AcDetailActivity.class.getName(), topic.getComponent().getClassName());
            assertEquals(902, ((TopicListInfo) topic.getParcelableExtra("mTopicListInfo")).getTopicId());
            advert(adverts, "配饰").performClick();
            Intent goods = shadowOf(feed).getNextStartedActivity();
            assertEquals(PostActivity.class.getName(), goods.getComponent().getClassName());
            assertEquals(1015, goods.getIntExtra("classID", 0));
            assertEquals("配饰", goods.getStringExtra("subject"));
            // SortID 3 names nothing an advert can open
            advert(adverts, "秋日穿搭大赛").performClick();
            quiet();
            // A null next Intent shows that this tap started nothing.
            assertNull(shadowOf(feed).getNextStartedActivity());
            adverts.setCurrentItem(3, false);
            advert(adverts, "夏日活动").performClick();
            Intent web = shadowOf(feed).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("http://m.example/summer", web.getStringExtra("url"));
            assertEquals("夏日活动", web.getStringExtra("subject"));
        } finally {
            // Runs even when an assertion fails, so later tests do not see the two added adverts.
            Steps.server.advert(1003, null);
            Steps.server.advert(1004, null);
        }
    }

    /** The advert page showing this subject. */
    private static View advert(android.support.v4.view.ViewPager adverts, String subject) {
        // Matches on String.valueOf of the content description, so a page with none compares as
        // "null" and never matches a real subject.
        for (int i = 0; i < adverts.getChildCount(); i++) {
            if (subject.equals(String.valueOf(adverts.getChildAt(i).getContentDescription()))) {
                return adverts.getChildAt(i);
            }
        }
        // Failing here names the missing subject, instead of failing later with a null click
        // target.
        throw new AssertionError("no advert " + subject);
    }

    @Test
    public void searchFromTheSideMenuAddsAResultTab() throws Exception {
        Steps.post(Steps.register(), "红色连衣裙", 3);
        ShowCollocationActivity feed = feed();
        // slidingMenu is static on MainTabActivity, so this reaches the menu of the tabs that
        // feed() just opened.
        View menu = MainTabActivity.slidingMenu.getMenu();
        EditText box = (EditText) menu.findViewById(R.id.et_search);

        // With the box empty, the search only shows a toast.
        menu.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        box.setText("连衣裙");
        menu.findViewById(R.id.tv_search).performClick();
        Steps.idle();
        // The three columns plus one result tab make 4, and the pager moves to the new tab at
        // index 3.
        assertEquals(4, feed.contentLayout.getChildCount());
        assertEquals(3, feed.viewPager.getCurrentItem());
        assertTrue(feed.titleView.getText().toString().startsWith("连衣裙"));
        assertEquals("红色连衣裙", topic(page(feed), 0).getAuthorName());
    }

    @Test
    public void aSceneTagFromTheSideMenuFiltersTheTopics() throws Exception {
        UserInfo2 author = Steps.register();
        Steps.post(author, "旅行的搭配", 5);
        Steps.post(author, "美食的搭配", 3);
        ShowCollocationActivity feed = feed();
        ListView tags = (ListView) MainTabActivity.slidingMenu.getMenu().findViewById(R.id.list_tag);
        // Position and id 4 pick the fifth tag, in the same way that position 5 later picks scene
        // 6.
        tags.performItemClick(tags.getAdapter().getView(4, null, tags), 4, 4);
        Steps.idle();
        assertEquals("旅行", feed.titleView.getText().toString());
        PinterestView list = page(feed);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every row must come from the scene-5 post; the scene-3 post must be filtered out.
            assertTrue(topic(list, i).getAuthorName(), !"美食的搭配".equals(topic(list, i).getAuthorName()));
        }
        assertEquals("旅行的搭配", topic(list, 0).getAuthorName());
    }

    @Test
    public void likeFromTheFeedCountsAndLoggedOutOpensLogin() throws Exception {
        // Clearing userinfo logs the user out, so the like tap has to start LoginActivity instead
        // of liking.
        Steps.app().getSharedPreferences("userinfo", 0).edit().clear().commit();
        Steps.post(Steps.register(), "也看看我", 1);
        Steps.post(Steps.register(), "喜欢我吧", 1);
        ShowCollocationActivity feed = feed();
        PinterestView list = page(feed);
        row(list, 0).findViewById(R.id.user_info_likecount).performClick();
        Intent login = shadowOf(feed).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        Steps.login();
        ShowCollocationActivity again = feed();
        PinterestView rows = page(again);
        // Two rows are needed: the like goes to row 0, and row 1 must stay unchanged.
        Steps.waitFor(() -> rows.getAdapter().getCount() > 1);
        int likes = topic(rows, 0).getViewCount();
        int otherLikes = topic(rows, 1).getViewCount();
        row(rows, 0).findViewById(R.id.user_info_likecount).performClick();
        // another row is drawn before the answer comes: the answer still goes to the tapped row
        row(rows, 1);
        // The like counts once row 0's getViewCount has risen by exactly one; getFloorCount of 1
        // is checked on the same topic.
        Steps.waitFor(() -> topic(rows, 0).getViewCount() == likes + 1);
        assertEquals(1, topic(rows, 0).getFloorCount());
        assertEquals(otherLikes, topic(rows, 1).getViewCount());
    }

    @Test
    public void aRowOpensTheTopicDetailAndTheAuthorProfile() throws Exception {
        UserInfo2 author = Steps.register();
        Steps.post(author, "打开我看看", 1);
        ShowCollocationActivity feed = feed();
        PinterestView list = page(feed);

        row(list, 0).findViewById(R.id.user_info_head_avatar).performClick();
        Intent profile = shadowOf(feed).getNextStartedActivity();
        assertEquals(UserinfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(author.getUserId(), profile.getIntExtra("personid", 0));

        row(list, 0).findViewById(R.id.show_image).performClick();
        Steps.waitFor(() -> shadowOf(feed).peekNextStartedActivity() != null);
        CollocationDetailActivity detail = Steps.next(feed, CollocationDetailActivity.class);
        assertEquals("打开我看看", ((TextView) detail.findViewById(R.id.tv_Summary)).getText().toString());
        assertEquals(author.getNickName(), ((TextView) detail.findViewById(R.id.user_info_name)).getText().toString());
    }

    @Test
    public void theAddButtonOpensPublishingOrLogin() {
        // Logged out, the add button starts LoginActivity. After Steps.login the same button
        // starts AddTopicActivity.
        Steps.app().getSharedPreferences("userinfo", 0).edit().clear().commit();
        ShowCollocationActivity feed = feed();
        feed.findViewById(R.id.top_btn_right).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(feed).getNextStartedActivity().getComponent().getClassName());
        Steps.login();
        feed.findViewById(R.id.top_btn_right).performClick();
        assertEquals(AddTopicActivity.class.getName(), shadowOf(feed).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSameCityColumnListsTopicsOfTheLocatedCity() throws Exception {
        int id = Steps.post(Steps.register(), "上海的搭配", 1);
        // the column sorts by views: seen often, the topic is on its first page
        for (int i = 0; i < 30; i++) {
            com.calretor.chumenla.api.ServerApi.getTopicDetail(Steps.app(), "0", String.valueOf(id), "0");
        }
        // The city stored in userinfo carries a suffix, while rows are compared against the short
        // tag below.
        Steps.app().getSharedPreferences("userinfo", 0).edit().putString("City", "上海市").commit();
        ShowCollocationActivity feed = feed();
        feed.contentLayout.getChildAt(2).performClick();
        Steps.idle();
        assertEquals("同城", feed.titleView.getText().toString());
        PinterestView local = page(feed);
        boolean ours = false;
        for (int i = 0; i < local.getAdapter().getCount(); i++) {
            // topics without a city show in every city
            assertTrue(topic(local, i).getTagOne(), "上海".equals(topic(local, i).getTagOne()) || "".equals(topic(local, i).getTagOne()));
            ours |= "上海的搭配".equals(topic(local, i).getAuthorName());
        }
        assertTrue(ours);
    }

    @Test
    public void aFailedLoadShowsRetryAndRetryLoads() throws Exception {
        Steps.post(Steps.register(), "重试后可见", 1);
        // Reads and rewrites the private static baseUrl by reflection; the old value is kept so
        // finally can restore it.
        java.lang.reflect.Field server = com.calretor.chumenla.api.ServerApi.class.getDeclaredField("baseUrl");
        server.setAccessible(true);
        Object reachable = server.get(null);
        ShowCollocationActivity feed;
        View retry;
        try {
            // nothing listens on port 1: the connection is refused, as with no network
            server.set(null, "http://127.0.0.1:1/cml/");
            feed = feed();
            CollocationFragment first = (CollocationFragment) feed.pagerAdapter.getItem(0);
            // The error view turning visible shows that the failed request was handled on the
            // first page.
            Steps.waitFor(() -> first.getView() != null
                    && first.getView().findViewById(R.id.error).getVisibility() == View.VISIBLE);
            retry = first.getView().findViewById(R.id.again_break);
        } finally {
            // Restored before the retry, so the retry reaches the working server; feed and retry
            // were captured while requests were failing.
            server.set(null, reachable);
        }
        retry.performClick();
        PinterestView list = page(feed);
        assertEquals("重试后可见", topic(list, 0).getAuthorName());
        assertEquals(View.VISIBLE, list.getVisibility());
        // The retry button's parent, the error panel, has to be gone once a load succeeds.
        assertEquals(View.GONE, ((View) retry.getParent()).getVisibility());
    }

    @Test
    public void loadMoreUntilAShortPageThenPullToRefresh() throws Exception {
        UserInfo2 author = Steps.register();
        // scene 6 (其他) is this test's own, so the pages hold just these 21 topics
        for (int i = 0; i < 21; i++) {
            Steps.post(author, "一页又一页" + i, 6);
        }
        ShowCollocationActivity feed = feed();
        ListView tags = (ListView) MainTabActivity.slidingMenu.getMenu().findViewById(R.id.list_tag);
        // Position 5 picks scene 6, the scene of the 21 posts above.
        tags.performItemClick(tags.getAdapter().getView(5, null, tags), 5, 5);
        Steps.idle();
        PinterestView list = page(feed);
        // A page holds 20 rows, so the 21st post is left for a second page and the footer stays
        // visible.
        assertEquals(20, list.getAdapter().getCount());
        View more = Steps.footer(list);
        assertEquals(View.VISIBLE, more.getVisibility());

        more.performClick();
        Steps.waitFor(() -> list.getAdapter().getCount() == 21);
        // The last post, number 20, heads the 21 rows, so the list runs newest first.
        assertEquals("一页又一页20", topic(list, 0).getAuthorName());
        // After a short second page, the footer is either hidden or no longer takes clicks.
        assertTrue(more.getVisibility() != View.VISIBLE || !more.isClickable());

        com.calretor.chumenla.view.TouchSteps.drag(list, 10, 5, 400);
        // The pull reloads page one only, so the list falls back to 20 rows.
        Steps.waitFor(() -> list.getAdapter().getCount() == 20);
    }
}
