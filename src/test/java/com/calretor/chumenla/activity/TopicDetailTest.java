package com.calretor.chumenla.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.data.UserInfo2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The topic detail, opened with the Intent the feed's DetailOpenTask starts. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailTest {

    @BeforeClass
    public static void backend() throws Exception {
        FeedSteps.startServer();
    }

    private static CollocationDetailActivity open(int topicId) {
        int viewer = FeedSteps.app().getSharedPreferences("userinfo", 0).getInt("UserID", 0);
        TopicListInfo topic = ServerApi.getTopicDetail(FeedSteps.app(), String.valueOf(viewer),
                String.valueOf(topicId), "0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollocationDetailActivity.class);
        intent.putExtra("mTopicListInfo", topic);
        intent.putExtra("topicType", "0");
        return FeedSteps.open(CollocationDetailActivity.class, intent);
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static ViewGroup replies(CollocationDetailActivity detail) {
        return (ViewGroup) detail.findViewById(R.id.listView);
    }

    @Test
    public void showsTheTopicItsLikersAndReplies() throws Exception {
        UserInfo2 author = FeedSteps.register();
        int id = FeedSteps.post(author, "周末的搭配", 1);
        UserInfo2 fan = FeedSteps.register();
        ServerApi.setTopicCollect(FeedSteps.app(), String.valueOf(id), String.valueOf(fan.getUserId()), fan.getUserPw());
        ServerApi.addReply(FeedSteps.app(), String.valueOf(id), String.valueOf(fan.getUserId()), fan.getUserPw(),
                "真好看", "0", Collections.emptyList());

        CollocationDetailActivity detail = open(id);
        assertEquals("周末的搭配", text(detail.getWindow().getDecorView(), R.id.tv_Summary));
        assertEquals(author.getNickName(), text(detail.getWindow().getDecorView(), R.id.user_info_name));
        FeedSteps.waitFor(() -> replies(detail).getChildCount() == 1);
        assertEquals("真好看", text(replies(detail).getChildAt(0), R.id.tv_Summary));
        assertEquals(fan.getNickName(), text(replies(detail).getChildAt(0), R.id.user_info_name));
        HorizontalScrollView likers = (HorizontalScrollView) detail.findViewById(R.id.user_info_hlistview);
        FeedSteps.waitFor(() -> likers.getVisibility() == View.VISIBLE
                && ((ViewGroup) likers.getChildAt(0)).getChildCount() == 1);
    }

    @Test
    public void likeAndUnlikeFromTheDetail() throws Exception {
        int id = FeedSteps.post(FeedSteps.register(), "点个赞", 1);
        FeedSteps.login();
        CollocationDetailActivity detail = open(id);
        detail.findViewById(R.id.iv_like).performClick();
        FeedSteps.waitFor(() -> "1人喜欢".equals(text(detail.getWindow().getDecorView(), R.id.user_info_likecount)));
        detail.findViewById(R.id.iv_like).performClick();
        FeedSteps.waitFor(() -> "0人喜欢".equals(text(detail.getWindow().getDecorView(), R.id.user_info_likecount)));
    }

    @Test
    public void replyWithTextAndEmojiShowsInTheList() throws Exception {
        int id = FeedSteps.post(FeedSteps.register(), "来回复我", 1);
        FeedSteps.login();
        CollocationDetailActivity detail = open(id);
        FeedSteps.waitFor(() -> !detail.loadStateView.isShown() || replies(detail).getChildCount() == 0);

        detail.findViewById(R.id.iv_reply).performClick();
        EditText box = (EditText) detail.findViewById(R.id.et_reply_content);
        box.setText("好看");
        box.setSelection(box.length());
        detail.findViewById(R.id.reply_emotion).performClick();
        GridView faces = (GridView) detail.findViewById(R.id.gv_show_face);
        faces.performItemClick(faces.getAdapter().getView(0, null, faces), 0, 0);
        assertEquals("好看\uD83D\uDE00", box.getText().toString());
        detail.findViewById(R.id.tv_reply_confirm).performClick();

        FeedSteps.waitFor(() -> replies(detail).getChildCount() == 1);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("回复成功"));
        assertEquals("好看\uD83D\uDE00", text(replies(detail).getChildAt(0), R.id.tv_Summary));
    }

    @Test
    public void deleteYourOwnTopic() throws Exception {
        UserInfo2 me = FeedSteps.login();
        int id = FeedSteps.post(me, "删掉我", 1);
        CollocationDetailActivity detail = open(id);
        View delete = detail.findViewById(R.id.user_info_del);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FeedSteps.waitFor(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ServerApi.getTopicDetail(FeedSteps.app(), "0", String.valueOf(id), "0"));
    }

    @Test
    public void followTheAuthor() throws Exception {
        int id = FeedSteps.post(FeedSteps.register(), "关注作者", 1);
        FeedSteps.login();
        CollocationDetailActivity detail = open(id);
        assertEquals("关注", text(detail.getWindow().getDecorView(), R.id.tv_attention));
        detail.findViewById(R.id.tv_attention).performClick();
        FeedSteps.waitFor(() -> "已关注".equals(text(detail.getWindow().getDecorView(), R.id.tv_attention)));
    }

    @Test
    public void picturesOpenFullScreen() throws Exception {
        int id = FeedSteps.post(FeedSteps.register(), "看大图", 1);
        CollocationDetailActivity detail = open(id);
        ViewGroup pictures = (ViewGroup) detail.findViewById(R.id.lv_topic);
        assertEquals(1, pictures.getChildCount());
        pictures.getChildAt(0).findViewById(R.id.iv_detail_image).performClick();
        GestureImagePagerActivity pager = FeedSteps.next(detail, GestureImagePagerActivity.class);
        assertNotNull(pager.findViewById(R.id.pager));
        assertEquals(1, ((android.support.v4.view.ViewPager) pager.findViewById(R.id.pager)).getAdapter().getCount());
    }
}
