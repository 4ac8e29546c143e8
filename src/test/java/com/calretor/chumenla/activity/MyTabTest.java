package com.calretor.chumenla.activity;

import static com.calretor.chumenla.activity.FoundMeSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.Message2;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.data.UserInfo2;
import com.calretor.chumenla.util.HashUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The my tab and the screens it opens, against the backend stand-in (issue 12).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabShadows.RealTabHost.class, RealTabShadows.RealTabSpec.class,
		RealTabShadows.RealTabActivity.class, RealTabShadows.RealActivityGroup.class,
		RealTabShadows.TabActivityManager.class })
public class MyTabTest {

	@BeforeClass
	public static void server() throws Exception {
		startServer();
	}

	@Before
	public void freshStart() {
		TestIsolation.freshStart();
	}

	@After
	public void settle() throws Exception {
		TestIsolation.settle();
	}

	private MyInfoActivity myTab() {
		MainTabActivity main = open(MainTabActivity.class, new Intent());
		main.getTabHost().setCurrentTabByTag("my");
		TestIsolation.quiet();
		return (MyInfoActivity) main.getCurrentActivity();
	}

	private static void follow(UserInfo2 from, UserInfo2 to) {
		ServerApi.setRelationUser(from.getUserId() + "", to.getUserId() + "", from.getUserPw());
	}

	@Test
	public void myTabShowsMeAndTheNewNoticeDot() {
		UserInfo2 me = login();
		follow(register(), me);
		MyInfoActivity my = myTab();
		assertEquals(me.getNickName(), ((TextView) my.findViewById(R.id.user_info_name)).getText().toString());
		waitFor(() -> my.notificationTips.getVisibility() == View.VISIBLE);
	}

	@Test
	public void myDetailsShowTheCountsAndLoggedOutTheLogin() {
		MyDetailInfoActivity out = open(MyDetailInfoActivity.class, new Intent());
		assertEquals(View.VISIBLE, out.findViewById(R.id.not_login).getVisibility());

		UserInfo2 me = login();
		follow(register(), me);
		MyDetailInfoActivity in = open(MyDetailInfoActivity.class, new Intent());
		waitFor(() -> "1".equals(in.fansCountView.getText().toString()));
		assertEquals("0", in.goldView.getText().toString());
	}

	@Test
	public void myTopicsListAndSearchByKeyword() throws Exception {
		UserInfo2 me = login();
		for (String t : new String[] { "通勤西装", "周末卫衣" }) {
			ServerApi.addTopicWithPics(app(), me.getUserId() + "", me.getUserPw(), t, "杭州", "杭州",
					Arrays.asList(picture()), 0, 0, "0", 0, 0, "", "", "", "", "", "", "model", "maker");
		}
		MyDetailInfoActivity details = open(MyDetailInfoActivity.class, new Intent());
		click(details, R.id.rl_my_topic);
		UserTopicListActivity mine = next(details, UserTopicListActivity.class);
		waitFor(() -> mine.adapter.getCount() == 2);
		mine.searchEdit.setText("卫衣");
		click(mine, R.id.tv_search);
		waitFor(() -> mine.adapter.getCount() == 1);
		assertEquals("周末卫衣", ((TopicListInfo) mine.adapter.getItemAt(0)).getAuthorName());
	}

	@Test
	public void myJzTopicsListAndSearch() {
		UserInfo2 me = login();
		for (String t : new String[] { "红色外套", "蓝色长裙" }) {
			ServerApi.addTopicWithPics(app(), me.getUserId() + "", me.getUserPw(), t, "杭州", "杭州",
					new ArrayList(), 0, 0, "4", 0, 0, "", "", "", "", "", "", "model", "maker");
		}
		UserJZTopicListActivity list = open(UserJZTopicListActivity.class, new Intent()
				.putExtra("personId", me.getUserId()).putExtra("type", "0"));
		waitFor(() -> rows(list.listView) == 2);
		list.searchEdit.performClick();
		list.searchEdit.setText("长裙");
		click(list, R.id.tv_search);
		waitFor(() -> rows(list.listView) == 1);
		tapRow(list.listView, 0);
		waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
		assertEquals(JZTopicDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void followingListFollowsBackAndAnEmptyListSaysSo() {
		UserInfo2 me = login();
		UserAttentionActivity none = open(UserAttentionActivity.class, new Intent()
				.putExtra("attentionType", 0).putExtra("personId", me.getUserId()));
		waitFor(() -> none.messageView.getVisibility() == View.VISIBLE);
		assertEquals("你还没有关注任何人", none.messageView.getText().toString());

		UserInfo2 fan = register();
		follow(fan, me);
		UserAttentionActivity fans = open(UserAttentionActivity.class, new Intent()
				.putExtra("attentionType", 1).putExtra("personId", me.getUserId()));
		waitFor(() -> rows(fans.listView) == 1);
		View row = fans.listView.getAdapter().getView(1, null, fans.listView);
		row.findViewById(R.id.tv_attention).performClick();
		waitFor(() -> ServerApi.getUserRelations(app(), me.getUserId(), me.getUserId(), 0) != null);
		tapRow(fans.listView, 0);
		assertEquals(fan.getUserId(), shadowOf(fans).getNextStartedActivity().getIntExtra("personid", 0));
	}

	@Test
	public void aProfileFollowsAndSendsALetter() {
		UserInfo2 me = login();
		UserInfo2 other = register();
		ServerApi.addTopicWithPics(app(), other.getUserId() + "", other.getUserPw(), "一条话题", "杭州", "杭州",
				new ArrayList(), 0, 0, "4", 0, 0, "", "", "", "", "", "", "model", "maker");
		UserinfoActivity profile = open(UserinfoActivity.class, new Intent().putExtra("personid", other.getUserId()));
		waitFor(() -> profile.userInfo != null);
		assertEquals(other.getNickName(), profile.nameView.getText().toString());
		assertEquals("1", profile.jzTopicCountView.getText().toString());

		click(profile, R.id.tv_attention);
		waitFor(() -> ServerApi.getUserFans(app(), me.getUserId(), other.getUserId(), 0) != null);

		click(profile, R.id.top_btn_right);
		PrivateLetterActivity letter = next(profile, PrivateLetterActivity.class);
		((EditText) letter.findViewById(R.id.et_private_letter)).setText("你好");
		click(letter, R.id.btn_send);
		waitFor(() -> letter.isFinishing());
		List notices = ServerApi.getNoticeList(app(), other.getUserId(), other.getUserPw(), 0);
		assertTrue(hasType(notices, 5));
	}

	private static boolean hasType(List notices, int type) {
		if (notices == null) return false;
		for (Object o : notices) if (((Message2) o).getType() == type) return true;
		return false;
	}

	@Test
	public void aNewNicknameIsHeldByTheStandIn() {
		UserInfo2 me = login();
		EditMyUserinfoActivity edit = open(EditMyUserinfoActivity.class, new Intent());
		click(edit, R.id.update_nickName_row);
		Intent ask = shadowOf(edit).getNextStartedActivity();
		UpdateNickNameActivity nick = open(UpdateNickNameActivity.class, ask);
		click(nick, R.id.top_btn_right);
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());

		String name = "新名" + me.getUserId();
		nick.nickNameEdit.setText(name);
		click(nick, R.id.top_btn_right);
		assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
		shadowOf(edit).receiveResult(ask, Activity.RESULT_OK, shadowOf(nick).getResultIntent());
		waitFor(() -> name.equals(ServerApi.getUserDetail(app(), me.getUserId() + "", me.getUserId() + "").getNickName()));
	}

	@Test
	public void theHeightWheelSavesTheHeight() {
		UserInfo2 me = login();
		EditMyUserinfoActivity edit = open(EditMyUserinfoActivity.class, new Intent());
		click(edit, R.id.user_height_row);
		ShadowDialog.getLatestDialog().findViewById(R.id.img_confirm).performClick();
		waitFor(() -> ServerApi.getUserDetail(app(), me.getUserId() + "", me.getUserId() + "").getHeight() == 165);
	}

	@Test
	public void changingThePasswordChecksTheOldOneAndTheConfirmation() {
		UserInfo2 me = login();
		SettingActivity setting = open(SettingActivity.class, new Intent());
		click(setting, R.id.rl_update_pw);
		UpdatePwActivity pw = next(setting, UpdatePwActivity.class);
		pw.oldPwEdit.setText("wrong1");
		pw.newPwEdit.setText("newpass1");
		pw.confirmPwEdit.setText("newpass2");
		click(pw, R.id.btn_submit);
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

		pw.confirmPwEdit.setText("newpass1");
		click(pw, R.id.btn_submit);
		waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

		pw.oldPwEdit.setText("secret1");
		click(pw, R.id.btn_submit);
		waitFor(pw::isFinishing);
		assertNotNull(ServerApi.validateUser(me.getNickName(), HashUtils.hash("newpass1")));
	}

	@Test
	public void loggingOutClearsTheLogin() {
		login();
		SettingActivity setting = open(SettingActivity.class, new Intent());
		click(setting, R.id.btn_login_out);
		assertEquals(0, app().getSharedPreferences("userinfo", 0).getInt("UserID", 0));
		assertTrue(setting.isFinishing());
	}

	@Test
	public void aPushSwitchIsSavedAndAFailedSavePutsItBack() {
		login();
		PushSettingActivity push = open(PushSettingActivity.class, new Intent());
		waitFor(() -> push.pushData != null);
		assertEquals(1, push.topicLikeSetting);
		click(push, R.id.iv_topic_liked);
		waitFor(() -> push.userPrefs.getInt("topic_like", 1) == 0);

		push.userPassword = "bad";
		click(push, R.id.iv_topic_liked);
		waitFor(() -> "推送设置修改失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, push.topicLikeSetting);
	}

	@Test
	public void feedbackIsSentAndAnEmptyOneShowsItsToast() {
		login();
		AdviceActivity advice = open(AdviceActivity.class, new Intent());
		click(advice, R.id.btn_submit);
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		advice.adviceInput.setText("希望增加夜间模式");
		click(advice, R.id.btn_submit);
		waitFor(advice::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLetterNoticeOpensTheLetterAndTheReplyReachesTheSender() {
		UserInfo2 me = login();
		UserInfo2 sender = register();
		ServerApi.sendNotice(sender.getUserId() + "", sender.getUserPw(), me.getUserId() + "", "周末一起逛街吗");
		MyNotificationActivity notices = open(MyNotificationActivity.class, new Intent());
		waitFor(() -> rows(notices.listView) >= 1);
		tapRow(notices.listView, 0);
		ShowPrivateLetterActivity letter = next(notices, ShowPrivateLetterActivity.class);
		assertEquals("周末一起逛街吗", ((TextView) letter.findViewById(R.id.tv_content)).getText().toString());
		letter.replyEdit.setText("好呀");
		click(letter, R.id.btn_send);
		waitFor(letter::isFinishing);
		assertTrue(hasType(ServerApi.getNoticeList(app(), sender.getUserId(), sender.getUserPw(), 0), 5));
	}

	@Test
	public void noticesPageOnWithoutSkippingAPage() {
		UserInfo2 me = login();
		for (int i = 0; i < 25; i++) {
			follow(register(), me);
		}
		MyNotificationActivity notices = open(MyNotificationActivity.class, new Intent());
		waitFor(() -> rows(notices.listView) == 20);
		notices.onLoadMore();
		waitFor(() -> rows(notices.listView) == 25);
		assertEquals(1, notices.pageIndex);
	}

	@Test
	public void invitationCodesSetMineAndRefuseMyOwnAsAFriendsCode() {
		UserInfo2 me = login();
		InvitationCodeActivity mine = open(InvitationCodeActivity.class, new Intent().putExtra("type_invitation_code", 0));
		mine.codeEdit.setText("me" + me.getUserId());
		click(mine, R.id.btn_submit);
		waitFor(() -> !mine.codeEdit.isEnabled());
		assertEquals(Activity.RESULT_OK, shadowOf(mine).getResultCode());

		InvitationCodeActivity friend = open(InvitationCodeActivity.class, new Intent().putExtra("type_invitation_code", 1));
		friend.codeEdit.setText("me" + me.getUserId());
		click(friend, R.id.btn_submit);
		waitFor(() -> "不能填写自己的邀请码".equals(ShadowToast.getTextOfLatestToast()));
		friend.codeEdit.setText("nobody" + me.getUserId());
		click(friend, R.id.btn_submit);
		waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void exchangeRecordsLoadMoreAfterAFullPage() {
		UserInfo2 me = login();
		ServerApi.setSecretCode(me.getUserId() + "", me.getUserPw(), "ex" + me.getUserId());
		for (int i = 0; i < 21; i++) {
			UserInfo2 friend = register();
			ServerApi.setFriendSecretCode(friend.getUserId() + "", friend.getUserPw(), "ex" + me.getUserId(), "");
		}
		ExchangeRecordActivity records = open(ExchangeRecordActivity.class, new Intent());
		waitFor(() -> rows(records.listView) == 20);
		records.onLoadMore();
		waitFor(() -> rows(records.listView) > 20);
	}

	@Test
	public void theWebPageOpensWithItsTitleAndAddress() {
		WebViewActivity web = open(WebViewActivity.class, new Intent().putExtra("subject", "帮助").putExtra("url", server.url() + "help"));
		assertEquals("帮助", ((TextView) web.findViewById(R.id.top_title)).getText().toString());
		assertEquals(server.url() + "help", shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	/** The phone's contacts, as the contacts provider answers MailListActivity's two queries. */
	public static class FakeContacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			if (uri.toString().startsWith(ContactsContract.Data.CONTENT_URI.toString())) {
				MatrixCursor c = new MatrixCursor(new String[] { ContactsContract.Data.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER });
				c.addRow(new Object[] { "1", "13800000002" });
				c.addRow(new Object[] { "2", "13911112222" });
				return c;
			}
			MatrixCursor c = new MatrixCursor(new String[] { ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
					ContactsContract.Contacts.HAS_PHONE_NUMBER, "sort_key" });
			c.addRow(new Object[] { "1", "小雅", "1", "x" });
			c.addRow(new Object[] { "2", "老王", "1", "l" });
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void inviteContactsFollowsMembersAndTextsTheOthers() {
		login();
		Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
		MailListActivity mail = open(MailListActivity.class, new Intent().putExtra("content", "来穿搭社区看看"));
		ListView list = (ListView) mail.findViewById(R.id.mailList);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		View member = list.getAdapter().getView(0, null, list);
		member.findViewById(R.id.tv_operation).performClick();
		waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));

		tapRow(list, 1);
		click(mail, R.id.top_text_right);
		Intent sms = shadowOf(mail).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13911112222;", sms.getData().toString());
		assertEquals("来穿搭社区看看", sms.getStringExtra("sms_body"));
	}
}
