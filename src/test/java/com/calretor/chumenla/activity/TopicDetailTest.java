/*
 * Drives the topic detail screen from end to end. Each test creates users, topics, likes and
 * replies through ServerApi, then opens CollocationDetailActivity through Steps.detail, which
 * passes the topic as the stored login sees it. The test then taps the screen's views and uses
 * Steps.waitFor to poll until background loads have changed the views. Some effects live on the
 * backend, such as a deletion, a notice or an uploaded picture, and those are read back through
 * ServerApi. Tests that need a viewer (the author, or any logged-in user) call Steps.login; most
 * call it before opening the screen, and one calls it after a tap has already sent it to login.
 */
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The topic detail, opened with the Intent the feed's DetailOpenTask starts. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailTest extends TestIsolation {

    /**
     * Steps.detail fetches the topic using the stored login's UserID, or 0 when nobody is stored.
     * So what the screen shows depends on who is logged in at the moment of this call.
     */
    private static CollocationDetailActivity open(int topicId) {
        return Steps.detail(CollocationDetailActivity.class, topicId);
    }

    /**
     * The view with this id must be a TextView. If the id is missing the call throws, and the test
     * fails with an exception rather than a failed assertion.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Tests count this list's child views, not its adapter's items, and those children appear only
     * after the background load, so counts are polled rather than read at once.
     */
    private static ViewGroup replies(CollocationDetailActivity detail) {
        return (ViewGroup) detail.findViewById(R.id.listView);
    }

    @Test
    public void showsTheTopicItsLikersAndReplies() throws Exception {
        UserInfo2 author = Steps.register();
        int id = Steps.post(author, "周末的搭配", 1);
        UserInfo2 fan = Steps.register();
        // The fan collecting the topic is what puts exactly one user into the likers strip checked
        // at the end.
        ServerApi.setTopicCollect(Steps.app(), String.valueOf(id), String.valueOf(fan.getUserId()), fan.getUserPw());
        // A single reply by the fan, so the list is expected to end up with exactly one row.
        ServerApi.addReply(Steps.app(), String.valueOf(id), String.valueOf(fan.getUserId()), fan.getUserPw(),
                "真好看", "0", Collections.emptyList());

        CollocationDetailActivity detail = open(id);
        assertEquals("周末的搭配", text(detail.getWindow().getDecorView(), R.id.tv_Summary));
        assertEquals(author.getNickName(), text(detail.getWindow().getDecorView(), R.id.user_info_name));
        // Replies load on a background thread after the screen opens, so the row count is polled.
        Steps.waitFor(() -> replies(detail).getChildCount() == 1);
        assertEquals("真好看", text(replies(detail).getChildAt(0), R.id.tv_Summary));
        assertEquals(fan.getNickName(), text(replies(detail).getChildAt(0), R.id.user_info_name));
        HorizontalScrollView likers = (HorizontalScrollView) detail.findViewById(R.id.user_info_hlistview);
        // Waits for the strip to become visible with one cell in its first child, for the one fan.
        Steps.waitFor(() -> likers.getVisibility() == View.VISIBLE
                && ((ViewGroup) likers.getChildAt(0)).getChildCount() == 1);
    }

    @Test
    public void likeAndUnlikeFromTheDetailOrLoginFirst() throws Exception {
        int id = Steps.post(Steps.register(), "点个赞", 1);
        CollocationDetailActivity detail = open(id);
        // No login is stored yet, so this tap starts LoginActivity instead of sending a like.
        detail.findViewById(R.id.iv_like).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // With a user now stored, the same screen sends the like. The count text then goes from 0
        // to 1 on this tap and back to 0 on the next.
        Steps.login();
        detail.findViewById(R.id.iv_like).performClick();
        Steps.waitFor(() -> "1人喜欢".equals(text(detail.getWindow().getDecorView(), R.id.user_info_likecount)));
        detail.findViewById(R.id.iv_like).performClick();
        Steps.waitFor(() -> "0人喜欢".equals(text(detail.getWindow().getDecorView(), R.id.user_info_likecount)));
    }

    @Test
    public void replyWithTextAndEmojiQuotingAReplyShowsInTheList() throws Exception {
        int id = Steps.post(Steps.register(), "来回复我", 1);
        UserInfo2 fan = Steps.register();
        ServerApi.addReply(Steps.app(), String.valueOf(id), String.valueOf(fan.getUserId()), fan.getUserPw(),
                "我先说", "0", Collections.emptyList());
        Steps.login();
        CollocationDetailActivity detail = open(id);
        Steps.waitFor(() -> replies(detail).getChildCount() == 1);
        // The reply box is still empty, so the screen refuses to send and shows a toast before any
        // request.
        detail.findViewById(R.id.tv_reply_confirm).performClick();
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());

        // tapping the fan's reply quotes it
        replies(detail).getChildAt(0).performClick();
        EditText box = (EditText) detail.findViewById(R.id.et_reply_content);
        // Tapping a reply makes it the quoted one, and the hint names its author.
        assertEquals("回复 " + fan.getNickName() + ":", box.getHint().toString());
        box.setText("好看");
        // Moves the cursor to the end so the face chosen next is inserted after the text, which
        // gives the expected text followed by the first face's character.
        box.setSelection(box.length());
        detail.findViewById(R.id.reply_emotion).performClick();
        GridView faces = (GridView) detail.findViewById(R.id.gv_show_face);
        // performItemClick needs a view, so the adapter builds a fresh one for position 0, the
        // first face.
        faces.performItemClick(faces.getAdapter().getView(0, null, faces), 0, 0);
        assertEquals("好看\uD83D\uDE00", box.getText().toString());
        detail.findViewById(R.id.tv_reply_confirm).performClick();

        // The new reply is loaded in the background, and the list then has two rows with the new
        // reply at index 0, above the fan's earlier one.
        Steps.waitFor(() -> replies(detail).getChildCount() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("回复成功"));
        assertEquals("好看\uD83D\uDE00", text(replies(detail).getChildAt(0), R.id.tv_Summary));
        // the quoted fan is told
        com.calretor.chumenla.data.Message2 told = (com.calretor.chumenla.data.Message2) ServerApi.getNoticeList(
                Steps.app(), fan.getUserId(), fan.getUserPw(), 0).get(0);
        // The fan's newest notice, at index 0, is the one about being quoted.
        assertEquals("回复了你", told.getSubject());
    }

    @Test
    public void deleteYourOwnTopic() throws Exception {
        UserInfo2 me = Steps.login();
        // The topic is posted by the stored login, so the detail treats the viewer as the author
        // and shows the delete control.
        int id = Steps.post(me, "删掉我", 1);
        CollocationDetailActivity detail = open(id);
        View delete = detail.findViewById(R.id.user_info_del);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the delete request has succeeded the screen finishes itself, so finishing marks the
        // end of the work.
        Steps.waitFor(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Reads the topic back as viewer 0. Because the backend no longer has the topic,
        // getTopicDetail yields null.
        assertEquals(null, ServerApi.getTopicDetail(Steps.app(), "0", String.valueOf(id), "0"));
    }

    @Test
    public void followTheAuthorAndOpenTheirProfile() throws Exception {
        UserInfo2 author = Steps.register();
        int id = Steps.post(author, "关注作者", 1);
        // A third user is stored so the viewer is neither the author nor logged out.
        Steps.login();
        CollocationDetailActivity detail = open(id);
        assertEquals("关注", text(detail.getWindow().getDecorView(), R.id.tv_attention));
        detail.findViewById(R.id.tv_attention).performClick();
        // The label changes only after the follow request comes back, so it is polled.
        Steps.waitFor(() -> "已关注".equals(text(detail.getWindow().getDecorView(), R.id.tv_attention)));

        detail.findViewById(R.id.user_info_name).performClick();
        Intent profile = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserinfoActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is started for the author, whose user id is carried in the personid extra.
        assertEquals(author.getUserId(), profile.getIntExtra("personid", 0));
    }

    @Test
    public void picturesOpenFullScreen() throws Exception {
        int id = Steps.post(Steps.register(), "看大图", 1);
        CollocationDetailActivity detail = open(id);
        ViewGroup pictures = (ViewGroup) detail.findViewById(R.id.lv_topic);
        // Steps.post attaches exactly one picture, so the picture list holds one row.
        assertEquals(1, pictures.getChildCount());
        pictures.getChildAt(0).findViewById(R.id.iv_detail_image).performClick();
        GestureImagePagerActivity pager = Steps.next(detail, GestureImagePagerActivity.class);
        assertNotNull(pager.findViewById(R.id.pager));
        // The pager gets one page for each picture of the topic, which is one here.
        assertEquals(1, ((android.support.v4.view.ViewPager) pager.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void moreLikersOpensTheLikersList() throws Exception {
        int id = Steps.post(Steps.register(), "很多人喜欢", 1);
        // Eight likers, one more than the seven cells the strip is then expected to hold.
        for (int i = 0; i < 8; i++) {
            UserInfo2 fan = Steps.register();
            ServerApi.setTopicCollect(Steps.app(), String.valueOf(id), String.valueOf(fan.getUserId()), fan.getUserPw());
        }
        CollocationDetailActivity detail = open(id);
        HorizontalScrollView likers = (HorizontalScrollView) detail.findViewById(R.id.user_info_hlistview);
        Steps.waitFor(() -> likers.getChildCount() > 0 && ((ViewGroup) likers.getChildAt(0)).getChildCount() == 7);
        ((ViewGroup) likers.getChildAt(0)).getChildAt(6).findViewById(R.id.iv_pic).performClick();
        Intent more = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserAttentionActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(id, more.getIntExtra("TopicID", 0));
    }

    @Test
    public void aTopicOfAnActivityOpensThatActivity() throws Exception {
        // The topic joins activity 900, so the link must open AcDetailActivity with a topic whose
        // id is 900.
        int id = Steps.post(Steps.register(), "参加秋日大赛", 1, "0", 900);
        CollocationDetailActivity detail = open(id);
        TextView link = (TextView) detail.findViewById(R.id.tv_activity);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        // The activity screen starts only after background work. peek leaves the Intent in place
        // for the get that follows.
        Steps.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent activity = shadowOf(detail).getNextStartedActivity();
        assertEquals(AcDetailActivity.class.getName(), activity.getComponent().getClassName());
        assertEquals(900, ((TopicListInfo) activity.getParcelableExtra("mTopicListInfo")).getTopicId());
    }

    /**
     * Runs in Robolectric's native graphics mode, so the picked PNG goes through real bitmap code.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void replyWithAPhotoFromTheAlbum() throws Exception {
        int id = Steps.post(Steps.register(), "带图回复", 1);
        Steps.login();
        CollocationDetailActivity detail = open(id);
        // iv_reply opens the reply bar and reply_image opens the picture source dialog. Entry 1 of
        // that dialog's list leads to the album.
        detail.findViewById(R.id.iv_reply).performClick();
        detail.findViewById(R.id.reply_image).performClick();
        android.widget.ListView sources = ShadowAlertDialog.getLatestAlertDialog().getListView();
        sources.performItemClick(sources.getAdapter().getView(1, null, sources), 1, 1);
        Intent album = shadowOf(detail).getNextStartedActivity();
        assertEquals(AlbumImageListActivity.class.getName(), album.getComponent().getClassName());
        // The album is asked for a single picture only.
        assertTrue(album.getBooleanExtra("isSinglePic", false));

        // the album answers with the picked picture, as its "done" button does
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.File picked = java.io.File.createTempFile("album", ".png");
        javax.imageio.ImageIO.write(img, "png", picked);
        java.util.ArrayList<com.calretor.chumenla.data.PicInfo> imgs = new java.util.ArrayList<>();
        imgs.add(new com.calretor.chumenla.data.PicInfo(picked.getPath(), 1));
        // The detail listens for this broadcast action and reads the picked paths from its imgs
        // list. idle delivers the broadcast, and iv_modify becomes visible once a picture is
        // attached.
        Intent done = new Intent("com.calretor.SELECT_IMAGE_COMPLETED");
        done.putParcelableArrayListExtra("imgs", imgs);
        detail.sendBroadcast(done);
        Steps.idle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_modify).getVisibility());

        ((EditText) detail.findViewById(R.id.et_reply_content)).setText("看我的");
        // Sends text and picture together, and the reply is expected as the first and only row.
        detail.findViewById(R.id.tv_reply_confirm).performClick();
        Steps.waitFor(() -> replies(detail).getChildCount() == 1);
        View reply = replies(detail).getChildAt(0);
        assertEquals("看我的", text(reply, R.id.tv_Summary));
        assertEquals(View.VISIBLE, reply.findViewById(R.id.iv_detail_image).getVisibility());
        // The extra of the first reply holds its comma-separated picture addresses. Each must
        // download and decode, which shows that the upload was stored.
        Steps.assertServed(((com.calretor.chumenla.data.MessageInfo) ServerApi.getTopicReplies(Steps.app(), id, 0).get(0)).getExtra());
    }
}
