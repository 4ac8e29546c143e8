/*
 * Drives JZTopicDetailActivity under Robolectric and checks what the screen shows, which screens
 * it starts, and what reaches the server. The tests build server state through Steps and ServerApi
 * before the screen opens: an author, a posted topic, and in the first test a liker and a reply.
 * Only then does the viewer log in, so the screen loads data that already exists. The tests cover
 * replying (empty, aimed at a reply, with a face and an album photo), liking, following, sharing,
 * opening the author's profile, and deleting one's own topic.
 */
package com.calretor.chumenla.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.UserInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The JZ topic detail, opened with the Intent the JZ list's JzTopicDetailTask starts. */
@RunWith(RobolectricTestRunner.class)
public class JZTopicDetailTest extends TestIsolation {

    /**
     * All three tests reach the activity through this helper, passing only the topic id to
     * Steps.detail.
     */
    private static JZTopicDetailActivity open(int topicId) {
        return Steps.detail(JZTopicDetailActivity.class, topicId);
    }

    /**
     * A ClassCastException or NullPointerException here means the id does not name a TextView
     * under view, and the test fails at the lookup rather than at the assertion.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Covers the header and first reply, the empty-reply toast, then a reply aimed at the fan's
     * reply that carries a face and an album photo, and finally that the server serves the new
     * reply's extra.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsRepliesAndLikersAndTakesAReplyWithEmoji() throws Exception {
        UserInfo2 author = Steps.register();
        int id = Steps.post(author, "精选话题一", 0, "4");
        UserInfo2 fan = Steps.register();
        // The fan's like is what later gives userAdapter its single entry.
        ServerApi.setTopicCollect(Steps.app(), String.valueOf(id), String.valueOf(fan.getUserId()), fan.getUserPw());
        // Posted before the screen opens, this reply is the one row the list must show at first.
        ServerApi.addReply(Steps.app(), String.valueOf(id), String.valueOf(fan.getUserId()), fan.getUserPw(),
                "第一条回复", "0", Collections.emptyList());
        // Login comes after all setup calls, so the screen opens for an already logged-in viewer.
        Steps.login();

        JZTopicDetailActivity detail = open(id);
        View screen = detail.getWindow().getDecorView();
        assertEquals(author.getNickName(), text(screen, R.id.user_info_name));
        assertEquals("精选话题一", text(screen, R.id.tv_Summary));
        ViewGroup replies = (ViewGroup) detail.findViewById(R.id.listView);
        // The row count is handed to waitFor instead of asserted at once, since the list fills
        // after the screen opens.
        Steps.waitFor(() -> replies.getChildCount() == 1);
        assertEquals("第一条回复", text(replies.getChildAt(0), R.id.tv_Summary));
        // userAdapter is checked for null before getCount because it is read while the likers may
        // still be loading.
        Steps.waitFor(() -> detail.userAdapter != null && detail.userAdapter.getCount() == 1);
        // Confirming with an empty box must only show the toast; the later count of two rows also
        // shows that no empty reply was posted.
        detail.findViewById(R.id.tv_reply_confirm).performClick();
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());

        // Tapping the fan's row aims the next reply at that user, and the hint reads "回复 " +
        // nickname + ":".
        replies.getChildAt(0).performClick();
        EditText box = (EditText) detail.findViewById(R.id.et_reply_content);
        assertEquals("回复 " + fan.getNickName() + ":", box.getHint().toString());
        box.setText("同意");
        // The cursor is moved to the end so the chosen face lands after "同意", which is the order
        // the final summary check expects.
        box.setSelection(box.length());
        detail.findViewById(R.id.reply_emotion).performClick();
        GridView faces = (GridView) detail.findViewById(R.id.gv_show_face);
        // Clicks grid item 1; getView builds a fresh cell only to serve as the clicked view.
        faces.performItemClick(faces.getAdapter().getView(1, null, faces), 1, 1);

        // a photo from the album: the album answers with the picked picture, as its "done" does
        detail.findViewById(R.id.reply_image).performClick();
        // The picture-source dialog is a list; its item 1 starts AlbumImageListActivity, which the
        // next assertion pops from the started-activity queue.
        android.widget.ListView sources = ShadowAlertDialog.getLatestAlertDialog().getListView();
        sources.performItemClick(sources.getAdapter().getView(1, null, sources), 1, 1);
        assertEquals(AlbumImageListActivity.class.getName(), org.robolectric.Shadows.shadowOf(detail)
                .getNextStartedActivity().getComponent().getClassName());
        java.util.ArrayList<com.calretor.chumenla.data.PicInfo> imgs = new java.util.ArrayList<>();
        imgs.add(new com.calretor.chumenla.data.PicInfo(PublishTestSupport.photo(java.awt.Color.BLUE).getPath(), 1));
        // The album result arrives as the SELECT_IMAGE_COMPLETED broadcast with a PicInfo list
        // under "imgs"; one picture file is enough to make iv_modify visible.
        detail.sendBroadcast(new Intent("com.calretor.SELECT_IMAGE_COMPLETED").putParcelableArrayListExtra("imgs", imgs));
        Steps.idle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_modify).getVisibility());

        detail.findViewById(R.id.tv_reply_confirm).performClick();
        // Two rows are the fan's reply plus the new one, and row 0 is expected to be the new
        // reply.
        Steps.waitFor(() -> replies.getChildCount() == 2);
        // The summary is the typed text followed by the face picked from the grid.
        assertEquals("同意\uD83D\uDE02", text(replies.getChildAt(0), R.id.tv_Summary));
        assertEquals(View.VISIBLE, replies.getChildAt(0).findViewById(R.id.iv_detail_image).getVisibility());
        // The first reply returned for page 0 is the new one; its extra must be served, per
        // Steps.assertServed.
        Steps.assertServed(((com.calretor.chumenla.data.MessageInfo) ServerApi.getTopicReplies(Steps.app(), id, 0).get(0)).getExtra());
    }

    /**
     * Each action is checked by its visible effect: the like count, the follow label, then the
     * extras of the Intents the share button and the author name start.
     */
    @Test
    public void likeFollowShareAndProfile() throws Exception {
        UserInfo2 author = Steps.register();
        int id = Steps.post(author, "精选话题二", 0, "4");
        Steps.login();
        JZTopicDetailActivity detail = open(id);
        View screen = detail.getWindow().getDecorView();

        detail.findViewById(R.id.iv_like).performClick();
        // One like by the viewer turns the count text into "1人喜欢".
        Steps.waitFor(() -> "1人喜欢".equals(text(screen, R.id.user_info_likecount)));

        detail.findViewById(R.id.tv_attention).performClick();
        Steps.waitFor(() -> "已关注".equals(text(screen, R.id.tv_attention)));

        detail.findViewById(R.id.iv_share).performClick();
        // getNextStartedActivity removes the Intent from the queue, so the profile check below
        // reads the Intent started by the name tap, not this share Intent.
        Intent share = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // Checks the share extras: shareType 4, the topic text as subject, the author's nickname,
        // and an image URL beginning with http.
        assertEquals(4, share.getIntExtra("shareType", 0));
        assertEquals("精选话题二", share.getStringExtra("subject"));
        assertEquals(author.getNickName(), share.getStringExtra("nickName"));
        assertTrue(share.getStringExtra("imgUrl").startsWith("http"));

        detail.findViewById(R.id.user_info_name).performClick();
        Intent profile = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity();
        // A result of 0 would mean personid is missing, because 0 is the default given to
        // getIntExtra.
        assertEquals(author.getUserId(), profile.getIntExtra("personid", 0));
    }

    /**
     * The topic is posted by the logged-in user so that the delete control acts on the viewer's
     * own topic.
     */
    @Test
    public void deleteYourOwnJZTopic() throws Exception {
        UserInfo2 me = Steps.login();
        int id = Steps.post(me, "精选话题三", 0, "4");
        JZTopicDetailActivity detail = open(id);
        detail.findViewById(R.id.user_info_del).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen finishes once deletion succeeds; the success toast is read only after that.
        Steps.waitFor(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
