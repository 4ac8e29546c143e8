/*
 * Opens CommonCollocationActivity with two kinds of board. On the weekly ranking, a topic liked by
 * twelve new users must head the list, and its row's like, avatar and picture controls must act on
 * it. On an activity board, 21 matching posts fill one 20-row page, the footer loads the rest, and
 * a pull-down returns to the first page.
 */
package com.calretor.chumenla.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.data.UserInfo2;
import com.calretor.chumenla.view.xlist.PinterestView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ranking board, opened with the Intent RankingActivity starts for the week's ranking. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest extends TestIsolation {

    @Test
    public void weekRankingListsTheMostLikedAndOpensTopicsAndAuthors() throws Exception {
        UserInfo2 author = Steps.register();
        // The posted text comes back from getAuthorName in the list, which is what the assertion
        // after loading matches.
        int top = Steps.post(author, "本周最受欢迎", 1);
        // more likes than any other test gives a topic, so it heads the board
        for (int i = 0; i < 12; i++) {
            UserInfo2 fan = Steps.register();
            // Twelve separate registered users each collect the topic once, so its count reaches
            // 12 before anyone opens the board.
            ServerApi.setTopicCollect(Steps.app(), String.valueOf(top), String.valueOf(fan.getUserId()), fan.getUserPw());
        }
        Steps.login();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonCollocationActivity.class);
        intent.putExtra("topicType", "0");
        intent.putExtra("ranktype", 1);
        CommonCollocationActivity board = Steps.open(CommonCollocationActivity.class, intent);
        assertEquals("本周排行", ((TextView) board.findViewById(R.id.top_title)).getText().toString());
        PinterestView list = (PinterestView) board.findViewById(R.id.pinterList);
        Steps.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        TopicListInfo first = (TopicListInfo) list.getAdapter().getItem(0);
        assertEquals("本周最受欢迎", first.getAuthorName());

        // Builds a fresh row for position 0 straight from the adapter, with null as the recycled
        // view. Its controls act on that row's topic even though the row is not on screen.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.user_info_likecount).performClick();
        // Twelve collects plus this logged-in like make 13, read back through getViewCount.
        Steps.waitFor(() -> ((TopicListInfo) list.getAdapter().getItem(0)).getViewCount() == 13);

        row.findViewById(R.id.user_info_head_avatar).performClick();
        // The avatar tap starts the profile at once, so getNextStartedActivity needs no wait,
        // unlike the picture tap below.
        Intent profile = shadowOf(board).getNextStartedActivity();
        assertEquals(author.getUserId(), profile.getIntExtra("personid", 0));

        row.findViewById(R.id.show_image).performClick();
        Steps.waitFor(() -> shadowOf(board).peekNextStartedActivity() != null);
        CollocationDetailActivity detail = Steps.next(board, CollocationDetailActivity.class);
        assertEquals("本周最受欢迎", ((TextView) detail.findViewById(R.id.tv_Summary)).getText().toString());
    }

    @Test
    public void activityBoardListsTheTopicsThatJoinedItPageByPage() throws Exception {
        UserInfo2 author = Steps.register();
        for (int i = 0; i < 20; i++) {
            // Twenty posts fill exactly one page. Each carries 900, the same value the Intent
            // passes as TopicID.
            Steps.post(author, "秋日大赛" + i, 1, "0", 900);
        }
        Steps.post(author, "我参加了秋日大赛", 1, "0", 900);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonCollocationActivity.class);
        intent.putExtra("topicType", "2");
        intent.putExtra("TopicID", 900);
        intent.putExtra("TypeID", 0);
        intent.putExtra("ActivityTitle", "秋日穿搭大赛");
        CommonCollocationActivity board = Steps.open(CommonCollocationActivity.class, intent);
        assertEquals("秋日穿搭大赛", ((TextView) board.findViewById(R.id.top_title)).getText().toString());
        PinterestView list = (PinterestView) board.findViewById(R.id.pinterList);
        Steps.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Only 20 of the 21 posts show at first, so the board pages at 20 rows.
        assertEquals(20, list.getAdapter().getCount());
        Steps.footer(list).performClick();
        Steps.waitFor(() -> list.getAdapter().getCount() > 20);
        boolean joined = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The extra post is looked for across every loaded row rather than at one fixed
            // position.
            joined |= "我参加了秋日大赛".equals(((TopicListInfo) list.getAdapter().getItem(i)).getAuthorName());
        }
        assertTrue("the joined topic is not on the board", joined);

        // pulled down, the board starts again from its first page
        com.calretor.chumenla.view.TouchSteps.drag(list, 10, 5, 400);
        // A refresh replaces all 21 rows with the first page only, so the count drops back to
        // exactly 20.
        Steps.waitFor(() -> list.getAdapter().getCount() == 20);
    }
}
