/*
 * Tests the share screen with the real tab shadows, so MainTabActivity runs the activities of its
 * tabs. Each test registers and logs in a fresh user, opens ShareActivity from the screens that
 * lead to it and triggers one share target at a time. Each recorded share raises the user's score
 * by 3. The test waits for that score on the server, then for the success toast. The Weibo uid
 * property set in setUp, and cleared in tearDown even if settling fails, names the account the
 * Weibo share binds.
 */
package com.calretor.chumenla.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.AttentionItem;
import com.calretor.chumenla.data.UserInfo2;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabShadows.RealTabHost.class, RealTabShadows.RealTabSpec.class,
		RealTabShadows.RealTabActivity.class, RealTabShadows.RealActivityGroup.class,
		RealTabShadows.TabActivityManager.class })
public class ShareActivityTest extends AccountsTestSupport {

	// The logged-in user's phone, set by logIn and used by score to look the user up again.
	private String phone;

	@Before
	public void setUp() throws Exception {
		Steps.startServer();
		TestIsolation.freshStart();
		// A Weibo account of this test's own, bound to the sharing user.
		System.setProperty("chumenla.weibo.uid", "2000001");
	}

	@After
	public void tearDown() throws Exception {
		try {
			TestIsolation.settle();
		} finally {
			System.clearProperty("chumenla.weibo.uid");
		}
	}

	private void logIn(String phone) throws Exception {
		this.phone = phone;
		// The nickname ends with the phone's digits from index 9: "01" for 13600000001, so each
		// user gets a distinct name.
		registerUser(phone, "分享者" + phone.substring(9), "sharepw");
		// Saves the server's own user record as the device login, as a successful login would.
		CommonUtils.saveUserInfo(RuntimeEnvironment.getApplication(), ServerApi.validateUser(phone, hash("sharepw")));
	}

	private int score() {
		// Fetches the user again on each call, so waitFor sees the score change on the server.
		return ServerApi.validateUser(phone, hash("sharepw")).getScore();
	}

	private ActivityController<ShareActivity> open(int shareType) {
		// The extras describe the shared item and are the same for every caller; only shareType
		// varies.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
				.putExtra("shareType", shareType).putExtra("topicID", 7).putExtra("userID", 99)
				.putExtra("nickName", "小白").putExtra("subject", "春装").putExtra("title", "风衣");
		// setup runs create, start and resume, so the screen is ready for clicks.
		return Robolectric.buildActivity(ShareActivity.class, intent).setup();
	}

	private void recorded(final int expectedScore) throws Exception {
		// Each share adds 3, so the first share expects 3, the second 6, the third 9 and the
		// fourth 12.
		waitFor(() -> score() == expectedScore);
		waitForToast("分享成功,+3积分");
	}

	@Test
	public void sharesToWechatMomentsWeiboAndQzoneAndEachShareIsRecorded() throws Exception {
		logIn("13600000001");
		// The app runs with its tabs, the feed among them.
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		// The feed tab's activity is created asynchronously; the test waits until it exists.
		waitFor(() -> ShowCollocationActivity.getInstance() != null);
		TestIsolation.quiet();

		// A topic to a WeChat chat, from the topic's detail: WeChat answers through WXEntryActivity.
		String topicId = String.valueOf(Steps.post(Steps.register(), "分享这套", 1));
		CollocationDetailActivity detail = Steps.open(CollocationDetailActivity.class, new Intent()
				.putExtra("mTopicListInfo", ServerApi.getTopicDetail(main, "0", topicId, "0")).putExtra("topicType", "0"));
		click(detail, R.id.iv_share);
		ShareActivity topic = follow(detail, ShareActivity.class);
		click(topic, R.id.rl_share_weixin);
		Intent wechat = shadowOf(topic).getNextStartedActivity();
		// WeChat's reply is simulated by starting WXEntryActivity with the very intent the share
		// screen sent.
		Robolectric.buildActivity(WXEntryActivity.class, wechat).setup();
		recorded(3);

		// An event to Moments, from the event's detail.
		AcDetailActivity eventDetail = Steps.open(AcDetailActivity.class, new Intent()
				.putExtra("mTopicListInfo", ServerApi.getTopicDetail(main, "0", "900", "2")));
		// Topic 900 of type "2" is the event opened here.
		click(eventDetail, R.id.iv_share);
		ShareActivity event = follow(eventDetail, ShareActivity.class);
		click(event, R.id.rl_share_weixin_friends);
		Robolectric.buildActivity(WXEntryActivity.class, shadowOf(event).getNextStartedActivity()).setup();
		recorded(6);

		// A post to Weibo (GoodsTest taps the post detail's share control): authorize, bind, send;
		// the Weibo client answers through onNewIntent.
		ActivityController<ShareActivity> post = open(3);
		click(post.get(), R.id.rl_share_sina);
		// Authorizing and binding run asynchronously before the client is started, hence the wait.
		waitFor(() -> shadowOf(post.get()).peekNextStartedActivity() != null);
		// The client's reply is delivered through onNewIntent on the same share screen, not
		// through a new activity.
		post.newIntent(shadowOf(post.get()).getNextStartedActivity());
		recorded(9);
		// Binding stores the uid from the Weibo property under OpenID_Sina.
		assertEquals("2000001", post.get().getSharedPreferences("userinfo", 0).getString("OpenID_Sina", ""));

		// An invitation to QZone, from the my tab.
		main.getTabHost().setCurrentTabByTag("my");
		// Switching tabs starts MyInfoActivity through the tab manager shadow; the wait covers its
		// start.
		waitFor(() -> main.getCurrentActivity() instanceof MyInfoActivity);
		click(main.getCurrentActivity(), R.id.rl_friends);
		ShareActivity invitation = follow(main.getCurrentActivity(), ShareActivity.class);
		click(invitation, R.id.rl_share_QZone);
		// The QZone share is recorded without a reply step from a client.
		recorded(12);

		// By SMS to contacts.
		click(invitation, R.id.rl_mail_list);
		Intent mail = shadowOf(invitation).getNextStartedActivity();
		assertEquals(MailListActivity.class.getName(), mail.getComponent().getClassName());
		// The SMS text must carry the screen's share link.
		assertTrue(mail.getStringExtra("content").contains(invitation.shareUrl));
	}

	@Test
	public void showsTheDefaultTextThePictureAndTheInvitationLinks() throws Exception {
		// The default share text starts with this subject.
		String subject = ServerApi.getShareSubject();
		assertNotNull(subject);
		// Logged out, the invitation links ask for a login first.
		ShareActivity loggedOut = open(0).get();
		waitFor(() -> loggedOut.shareContent.startsWith(subject));
		// Logged out, the invitation-code link starts the login screen instead.
		click(loggedOut, R.id.rl_setting_invitation_code);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

		logIn("13600000002");
		UserInfo2 me = ServerApi.validateUser(phone, hash("sharepw"));
		// Uploads a picture and uses the returned address as the share image.
		String picture = ServerApi.updatePic(String.valueOf(me.getUserId()), me.getUserPw(), 1,
				Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		Intent withPicture = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
				.putExtra("shareType", 1).putExtra("imgUrl", picture);
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, withPicture).setup().get();
		// The image loads asynchronously.
		waitFor(() -> share.shareImage != null);
		click(share, R.id.rl_setting_invitation_code);
		Intent mine = shadowOf(share).getNextStartedActivity();
		assertEquals(InvitationCodeActivity.class.getName(), mine.getComponent().getClassName());
		// Type 0 opens the user's own invitation code, type 1 a friend's.
		assertEquals(0, mine.getIntExtra("type_invitation_code", -1));
		click(share, R.id.rl_friend_invitation_code);
		assertEquals(1, shadowOf(share).getNextStartedActivity().getIntExtra("type_invitation_code", -1));
		// A friend enters my code: my invitees list shows them.
		ServerApi.setSecretCode(me.getUserId() + "", me.getUserPw(), "sh" + me.getUserId());
		// The friend enters the sharer's code, "sh" followed by the sharer's user id.
		UserInfo2 friend = Steps.register();
		ServerApi.setFriendSecretCode(friend.getUserId() + "", friend.getUserPw(), "sh" + me.getUserId(), "");
		click(share, R.id.rl_my_invite_friends);
		UserAttentionActivity invitees = follow(share, UserAttentionActivity.class);
		// Exactly one invitee row must appear, and it must be the friend.
		waitFor(() -> FoundMeSteps.rows(invitees.listView) == 1);
		assertEquals(friend.getUserId(), ((AttentionItem) invitees.adapter.getItem(0)).getPersonId());
	}
}
