/*
 * Exercises the my tab and the screens reachable from it. These include profile details and
 * counts, own topic and JZ topic lists with search and paging, notices, follow and liker lists,
 * other users' profiles, profile editing, settings, push settings, feedback, invitation codes,
 * exchange records, the web page, and contact invites. Most tests log in, build server state
 * through direct ServerApi calls as other registered users, open a screen with open or reach it
 * with click and next, and then wait on adapter counts, list rows or values read back from
 * ServerApi. Child screens that return a result are opened with the Intent their parent started,
 * and their result is handed back through receiveResult. The @Config shadows from RealTabShadows
 * are in place when myTab builds the screen through tab.
 */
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The my tab and the screens it opens, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabShadows.RealTabHost.class, RealTabShadows.RealTabSpec.class,
		RealTabShadows.RealTabActivity.class, RealTabShadows.RealActivityGroup.class,
		RealTabShadows.TabActivityManager.class })
public class MyTabTest extends TestIsolation {

	// The cast throws ClassCastException if the "my" tab hosts a different activity.
	private MyInfoActivity myTab() {
		return (MyInfoActivity) tab("my");
	}

	private static void follow(UserInfo2 from, UserInfo2 to) {
		// Sets up the follow straight through ServerApi with no screen involved; the ids are
		// turned into strings by concatenation.
		ServerApi.setRelationUser(from.getUserId() + "", to.getUserId() + "", from.getUserPw());
	}

	@Test
	public void myTabShowsMeAndTheNewNoticeDot() {
		UserInfo2 me = login();
		// A newly registered user following me is what should make notificationTips visible.
		follow(register(), me);
		MyInfoActivity my = myTab();
		assertEquals(me.getNickName(), ((TextView) my.findViewById(R.id.user_info_name)).getText().toString());
		waitFor(() -> my.notificationTips.getVisibility() == View.VISIBLE);
	}

	@Test
	public void myDetailsShowTheCountsAndLoggedOutTheLogin() {
		// Opened before any login, the details screen shows its not-logged-in view.
		MyDetailInfoActivity out = open(MyDetailInfoActivity.class, new Intent());
		assertEquals(View.VISIBLE, out.findViewById(R.id.not_login).getVisibility());

		UserInfo2 me = login();
		follow(register(), me);
		MyDetailInfoActivity in = open(MyDetailInfoActivity.class, new Intent());
		// One follower gives a fans count of "1", and a new account's gold shows "0".
		waitFor(() -> "1".equals(in.fansCountView.getText().toString()));
		assertEquals("0", in.goldView.getText().toString());

		// a JZ topic counts, and its score shows
		ServerApi.addTopicWithPics(app(), me.getUserId() + "", me.getUserPw(), "今天的话题", "杭州", "杭州",
				new ArrayList(), 0, 0, "4", 0, 0, "", "", "", "", "", "", "model", "maker");
		// A new details screen is opened because the earlier one had already loaded its counts
		// before the topic existed.
		MyDetailInfoActivity again = open(MyDetailInfoActivity.class, new Intent());
		waitFor(() -> "1".equals(again.jzTopicCountView.getText().toString()));
		// The expected score is read back from the server rather than fixed; the test only
		// requires it to be positive and shown as-is.
		int score = ServerApi.getUserDetail(app(), me.getUserId() + "", me.getUserId() + "").getScore();
		assertTrue(score > 0);
		assertEquals(score + "", again.scoreView.getText().toString());
	}

	@Test
	public void myTopicsListAndSearchByKeyword() throws Exception {
		UserInfo2 me = login();
		// Two picture topics of type "0", and only the second contains the keyword 卫衣, so the
		// search must narrow 2 rows to 1.
		for (String t : new String[] { "通勤西装", "周末卫衣" }) {
			ServerApi.addTopicWithPics(app(), me.getUserId() + "", me.getUserPw(), t, "杭州", "杭州",
					Arrays.asList(picture()), 0, 0, "0", 0, 0, "", "", "", "", "", "", "model", "maker");
		}
		MyDetailInfoActivity details = open(MyDetailInfoActivity.class, new Intent());
		click(details, R.id.rl_my_topic);
		// next returns the UserTopicListActivity that the details screen started from rl_my_topic.
		UserTopicListActivity mine = next(details, UserTopicListActivity.class);
		waitFor(() -> mine.adapter.getCount() == 2);
		mine.searchEdit.setText("卫衣");
		click(mine, R.id.tv_search);
		waitFor(() -> mine.adapter.getCount() == 1);
		TopicListInfo topic = (TopicListInfo) mine.adapter.getItemAt(0);
		assertEquals("周末卫衣", topic.getAuthorName());

		// The row is built straight from the adapter, so its controls can be clicked without the
		// list being laid out.
		View row = mine.adapter.getView(0, null, mine.pinterestList);
		row.findViewById(R.id.user_info_likecount).performClick();
		// Clicking the row's like count is expected to raise the topic's floor count on the server
		// to 1.
		waitFor(() -> ServerApi.getTopicDetail(app(), me.getUserId() + "", topic.getTopicId() + "", "0").getFloorCount() == 1);
		row.findViewById(R.id.user_info_head_avatar).performClick();
		assertEquals(me.getUserId(), shadowOf(mine).getNextStartedActivity().getIntExtra("personid", 0));
		row.findViewById(R.id.show_image).performClick();
		// The detail screen starts only after some work, so peekNextStartedActivity is polled
		// without removing the Intent, which the next line then takes.
		waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null);
		assertEquals(CollocationDetailActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void myTopicsAndJzTopicsLoadTheNextPageAndRefresh() throws Exception {
		UserInfo2 me = login();
		// Twenty-one topics of each kind: one more than the 20-row first page. So onLoadMore adds
		// exactly 1 row and onRefresh goes back to 20.
		for (int i = 0; i < 21; i++) {
			ServerApi.addTopicWithPics(app(), me.getUserId() + "", me.getUserPw(), "第" + i, "杭州", "杭州",
					Arrays.asList(picture()), 0, 0, "0", 0, 0, "", "", "", "", "", "", "model", "maker");
			ServerApi.addTopicWithPics(app(), me.getUserId() + "", me.getUserPw(), "话题" + i, "杭州", "杭州",
					new ArrayList(), 0, 0, "4", 0, 0, "", "", "", "", "", "", "model", "maker");
		}
		UserTopicListActivity mine = open(UserTopicListActivity.class, new Intent()
				.putExtra("personId", me.getUserId()).putExtra("type", "0"));
		waitFor(() -> mine.adapter.getCount() == 20);
		mine.onLoadMore();
		waitFor(() -> mine.adapter.getCount() == 21);
		mine.onRefresh();
		waitFor(() -> mine.adapter.getCount() == 20);

		UserJZTopicListActivity jz = open(UserJZTopicListActivity.class, new Intent()
				.putExtra("personId", me.getUserId()).putExtra("type", "0"));
		// The JZ list is counted through rows on its listView, not through an adapter field.
		waitFor(() -> rows(jz.listView) == 20);
		jz.onLoadMore();
		waitFor(() -> rows(jz.listView) == 21);
		jz.onRefresh();
		waitFor(() -> rows(jz.listView) == 20);
	}

	@Test
	public void likeNoticesOpenTheLikedTopicAndJzTopic() throws Exception {
		UserInfo2 me = login();
		// nanoTime is added so the topic text differs between runs.
		int topic = Steps.post(me, "被赞的搭配" + System.nanoTime(), 1);
		int jzTopic = Steps.post(me, "被赞的话题" + System.nanoTime(), 1, "4");
		UserInfo2 fan = register();
		ServerApi.setTopicCollect(app(), topic + "", fan.getUserId() + "", fan.getUserPw());
		ServerApi.setTopicCollect(app(), jzTopic + "", fan.getUserId() + "", fan.getUserPw());
		MyNotificationActivity notices = open(MyNotificationActivity.class, new Intent());
		// Two like notices are expected. Row 0, the JZ topic liked last, opens
		// JZTopicDetailActivity; row 1 opens CollocationDetailActivity.
		waitFor(() -> rows(notices.listView) == 2);
		tapRow(notices.listView, 0);
		waitFor(() -> shadowOf(notices).peekNextStartedActivity() != null);
		assertEquals(JZTopicDetailActivity.class.getName(), shadowOf(notices).getNextStartedActivity().getComponent().getClassName());
		tapRow(notices.listView, 1);
		waitFor(() -> shadowOf(notices).peekNextStartedActivity() != null);
		Intent liked = shadowOf(notices).getNextStartedActivity();
		assertEquals(CollocationDetailActivity.class.getName(), liked.getComponent().getClassName());
		// The liked topic is passed as a parcelable TopicListInfo under mTopicListInfo, and its id
		// must match the liked topic.
		assertEquals(topic, ((TopicListInfo) liked.getParcelableExtra("mTopicListInfo")).getTopicId());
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
	public void followingListFollowsBackAndAnEmptyListSaysSo() throws Exception {
		UserInfo2 me = login();
		// With attentionType 0 and nobody followed yet, messageView becomes visible with the
		// empty-list text.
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
		// The follow-back is confirmed on the server: me's relations are no longer null.
		waitFor(() -> ServerApi.getUserRelations(app(), me.getUserId(), me.getUserId(), 0) != null);
		tapRow(fans.listView, 0);
		assertEquals(fan.getUserId(), shadowOf(fans).getNextStartedActivity().getIntExtra("personid", 0));

		// a topic's likers
		int topic = Steps.post(me, "谁喜欢" + System.nanoTime(), 1);
		// The fan's like makes the fan the one entry of the attentionType 4 list for this TopicID.
		ServerApi.setTopicCollect(app(), topic + "", fan.getUserId() + "", fan.getUserPw());
		UserAttentionActivity likers = open(UserAttentionActivity.class, new Intent()
				.putExtra("attentionType", 4).putExtra("TopicID", topic));
		waitFor(() -> rows(likers.listView) == 1);
		assertEquals(fan.getUserId(), ((com.calretor.chumenla.data.AttentionItem) likers.adapter.getItem(0)).getPersonId());

		// a post's likers (the users who went to buy it)
		ServerApi.setBuy(fan.getUserId() + "", "501");
		// attentionType 6 with TopicID 501 reads the users recorded by setBuy for post 501; at
		// least one row, and row 0 is the fan.
		UserAttentionActivity buyers = open(UserAttentionActivity.class, new Intent()
				.putExtra("attentionType", 6).putExtra("TopicID", 501));
		waitFor(() -> rows(buyers.listView) >= 1);
		assertEquals(fan.getUserId(), ((com.calretor.chumenla.data.AttentionItem) buyers.adapter.getItem(0)).getPersonId());
	}

	@Test
	public void aProfileFollowsAndSendsALetter() {
		UserInfo2 me = login();
		UserInfo2 other = register();
		ServerApi.addTopicWithPics(app(), other.getUserId() + "", other.getUserPw(), "一条话题", "杭州", "杭州",
				new ArrayList(), 0, 0, "4", 0, 0, "", "", "", "", "", "", "model", "maker");
		UserinfoActivity profile = open(UserinfoActivity.class, new Intent().putExtra("personid", other.getUserId()));
		// userInfo is set once the profile has loaded, and the name and JZ topic count are read
		// only after that.
		waitFor(() -> profile.userInfo != null);
		assertEquals(other.getNickName(), profile.nameView.getText().toString());
		assertEquals("1", profile.jzTopicCountView.getText().toString());

		click(profile, R.id.tv_attention);
		// The follow done through the profile is confirmed by getUserFans no longer returning
		// null.
		waitFor(() -> ServerApi.getUserFans(app(), me.getUserId(), other.getUserId(), 0) != null);

		click(profile, R.id.top_btn_right);
		// top_btn_right on a profile starts PrivateLetterActivity, which finishes once the letter
		// is sent.
		PrivateLetterActivity letter = next(profile, PrivateLetterActivity.class);
		((EditText) letter.findViewById(R.id.et_private_letter)).setText("你好");
		click(letter, R.id.btn_send);
		waitFor(() -> letter.isFinishing());
		List notices = ServerApi.getNoticeList(app(), other.getUserId(), other.getUserPw(), 0);
		// The letter shows up among the receiver's notices with type 5.
		assertTrue(hasType(notices, 5));
	}

	@Test
	public void aProfilePagesItsTopicsAndOpensItsLists() throws Exception {
		login();
		UserInfo2 other = register();
		// Twenty-one topics, so 20 load at first and the 21st only after a pull at the bottom.
		for (int i = 0; i < 21; i++) {
			ServerApi.addTopicWithPics(app(), other.getUserId() + "", other.getUserPw(), "搭配" + i, "杭州", "杭州",
					Arrays.asList(picture()), 0, 0, "0", 0, 0, "", "", "", "", "", "", "model", "maker");
		}
		UserinfoActivity profile = open(UserinfoActivity.class, new Intent().putExtra("personid", other.getUserId()));
		waitFor(() -> profile.adapter.getCount() == 20);
		// the rows leave the header's name alone
		assertEquals(other.getNickName(), profile.nameView.getText().toString());
		// Scrolling to the content's full height puts the view at its bottom, where the upward
		// drag below asks for the next page.
		profile.scrollView.scrollTo(0, profile.scrollView.getChildAt(0).getHeight());
		idle();
		com.calretor.chumenla.view.TouchSteps.drag(profile.refreshScrollView, 10, profile.refreshScrollView.getHeight() - 10, 10);
		waitFor(() -> profile.adapter.getCount() == 21);
		profile.adapter.getView(0, null, profile.waterfallView).findViewById(R.id.show_image).performClick();
		waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
		assertEquals(CollocationDetailActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

		click(profile, R.id.ll_user_fans);
		// From another user's profile, fans open with attentionType 3 and following with 2.
		assertEquals(3, next(profile, UserAttentionActivity.class).attentionType);
		click(profile, R.id.ll_user_attention);
		assertEquals(2, next(profile, UserAttentionActivity.class).attentionType);
		click(profile, R.id.ll_jztopic);
		assertEquals(other.getUserId(), next(profile, UserJZTopicListActivity.class).personId);
		click(profile, R.id.ll_wardrobe);
		Intent wardrobe = shadowOf(profile).getNextStartedActivity();
		assertEquals(ShowWardrobeActivity.class.getName(), wardrobe.getComponent().getClassName());
		assertEquals(other.getUserId(), wardrobe.getIntExtra("personid", 0));
		click(profile, R.id.ll_plan);
		// The ll_plan Intent carries type "2" as a string extra.
		assertEquals("2", shadowOf(profile).getNextStartedActivity().getStringExtra("type"));
		click(profile, R.id.ll_persondata);
		PersonDataActivity data = next(profile, PersonDataActivity.class);
		assertEquals(other.getNickName(), ((TextView) data.findViewById(R.id.tv_nickName)).getText().toString());
	}

	// Returns true when any notice is a Message2 of the given type; a null list counts as none.
	// The elements are cast, so a non-Message2 element throws ClassCastException.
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
		// The nickname screen is opened with the Intent the edit screen started, so the result can
		// be handed back to it with receiveResult.
		UpdateNickNameActivity nick = open(UpdateNickNameActivity.class, ask);
		click(nick, R.id.top_btn_right);
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
		// a 23rd character typed at the end is taken off again, and the cursor stays at the end
		nick.nickNameEdit.setText("一二三四五六七八九十一二三四五六七八九十一二");
		// The text holds 22 characters and the cursor sits at the end, so the appended character
		// is the 23rd.
		nick.nickNameEdit.setSelection(22);
		nick.nickNameEdit.getText().append("三");
		assertEquals(22, nick.nickNameEdit.getText().length());
		assertEquals(22, nick.nickNameEdit.getSelectionEnd());

		// Adding the user id keeps the new name distinct from other accounts' names.
		String name = "新名" + me.getUserId();
		nick.nickNameEdit.setText(name);
		click(nick, R.id.top_btn_right);
		assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
		shadowOf(edit).receiveResult(ask, Activity.RESULT_OK, shadowOf(nick).getResultIntent());
		// The new name is checked on the server only after the result has reached the edit screen.
		waitFor(() -> name.equals(ServerApi.getUserDetail(app(), me.getUserId() + "", me.getUserId() + "").getNickName()));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void anAvatarFromTheCameraASignatureAndAPhoneAreHeldAndShownAgain() throws Exception {
		UserInfo2 me = login();
		String id = me.getUserId() + "";
		EditMyUserinfoActivity edit = open(EditMyUserinfoActivity.class, new Intent());
		click(edit, R.id.ll_set_head);
		// The camera button sits inside photoDialog's content view.
		edit.photoDialog.getContentView().findViewById(R.id.btn_camera).performClick();
		Intent capture = shadowOf(edit).getNextStartedActivity();
		// The picture is copied to cameraFile, where the capture result is then read;
		// REPLACE_EXISTING lets the copy succeed even if the file already exists.
		java.nio.file.Files.copy(picture().toPath(), edit.cameraFile.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		shadowOf(edit).receiveResult(capture, Activity.RESULT_OK, new Intent());
		// After the capture result, the edit screen starts the crop screen; that Intent is used to
		// open the crop screen and later to return its result.
		Intent cropAsk = shadowOf(edit).getNextStartedActivity();
		ImageFilterCropActivity crop = open(ImageFilterCropActivity.class, cropAsk);
		click(crop, R.id.top_text_right);
		waitFor(crop::isFinishing);
		// The crop result names its output file under "path", and the file must not be empty.
		assertTrue(new java.io.File(shadowOf(crop).getResultIntent().getStringExtra("path")).length() > 0);
		shadowOf(edit).receiveResult(cropAsk, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
		// The Face preference turns into an http URL after the upload, and it must then equal the
		// server's face and be served.
		waitFor(() -> app().getSharedPreferences("userinfo", 0).getString("Face", "").startsWith("http"));
		assertEquals(app().getSharedPreferences("userinfo", 0).getString("Face", ""), ServerApi.getUserDetail(app(), id, id).getFace());
		assertServed(ServerApi.getUserDetail(app(), id, id).getFace());

		click(edit, R.id.update_sign_row);
		Intent signAsk = shadowOf(edit).getNextStartedActivity();
		EditSignActivity sign = open(EditSignActivity.class, signAsk);
		// a 41st character typed at the end is taken off again, and the cursor stays at the end
		sign.signEditText.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
		// Forty characters with the cursor at the end, so the appended character is the 41st.
		sign.signEditText.setSelection(40);
		sign.signEditText.getText().append("一");
		assertEquals(40, sign.signEditText.getText().length());
		assertEquals(40, sign.signEditText.getSelectionEnd());
		((EditText) sign.findViewById(R.id.et_editsign)).setText("简单就好");
		click(sign, R.id.top_btn_right);
		shadowOf(edit).receiveResult(signAsk, Activity.RESULT_OK, shadowOf(sign).getResultIntent());
		waitFor(() -> "简单就好".equals(ServerApi.getUserDetail(app(), id, id).getSign()));

		click(edit, R.id.update_tel_row);
		Intent telAsk = shadowOf(edit).getNextStartedActivity();
		EditTelActivity tel = open(EditTelActivity.class, telAsk);
		((EditText) tel.findViewById(R.id.et_content)).setText("13812345678");
		click(tel, R.id.top_btn_right);
		shadowOf(edit).receiveResult(telAsk, Activity.RESULT_OK, shadowOf(tel).getResultIntent());
		waitFor(() -> "13812345678".equals(ServerApi.getUserDetail(app(), id, id).getTel()));
		// on success the screen stores the profile again
		waitFor(() -> "13812345678".equals(app().getSharedPreferences("userinfo", 0).getString("Tel", "")));

		// A new edit screen shows the sign and phone read back from what was saved.
		EditMyUserinfoActivity again = open(EditMyUserinfoActivity.class, new Intent());
		assertEquals("简单就好", ((TextView) again.findViewById(R.id.user_info_sign)).getText().toString());
		assertEquals("13812345678", ((TextView) again.findViewById(R.id.user_tel)).getText().toString());
	}

	@Test
	public void theWheelDialogsSaveHeightWeightMeasurementsBirthdayAndAddress() {
		UserInfo2 me = login();
		String id = me.getUserId() + "";
		EditMyUserinfoActivity edit = open(EditMyUserinfoActivity.class, new Intent());
		click(edit, R.id.user_height_row);
		// Each wheel dialog is confirmed at its starting position, so the saved values are the
		// wheels' defaults: height 165, weight 45, hip 88 and birth year 1990.
		ShadowDialog.getLatestDialog().findViewById(R.id.img_confirm).performClick();
		waitFor(() -> ServerApi.getUserDetail(app(), id, id).getHeight() == 165);
		click(edit, R.id.user_weight_row);
		ShadowDialog.getLatestDialog().findViewById(R.id.img_confirm).performClick();
		waitFor(() -> ServerApi.getUserDetail(app(), id, id).getWeight() == 45);
		click(edit, R.id.user_measurements_row);
		ShadowDialog.getLatestDialog().findViewById(R.id.img_confirm).performClick();
		waitFor(() -> ServerApi.getUserDetail(app(), id, id).getHipLine() == 88);
		click(edit, R.id.birthday_row);
		ShadowDialog.getLatestDialog().findViewById(R.id.img_confirm).performClick();
		waitFor(() -> "1990".equals(ServerApi.getUserDetail(app(), id, id).getBirthYear()));

		click(edit, R.id.user_adr_row);
		android.app.Dialog address = ShadowDialog.getLatestDialog();
		((com.calretor.chumenla.view.wheel.WheelView) address.findViewById(R.id.wv_province)).setCurrentItem(1);
		address.findViewById(R.id.img_confirm).performClick();
		// With the province wheel at index 1, the saved province must be entry 1 of
		// R.array.provinces. The address label's text before the first space must match it.
		String province = app().getResources().getStringArray(R.array.provinces)[1];
		waitFor(() -> province.equals(ServerApi.getUserDetail(app(), id, id).getProvince()));
		assertEquals(province, ((TextView) edit.findViewById(R.id.user_adr)).getText().toString().split(" ")[0]);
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
		// A mismatched confirmation is refused at once, with no wait, before the old password is
		// checked.
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

		pw.confirmPwEdit.setText("newpass1");
		click(pw, R.id.btn_submit);
		waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

		// The test depends on login() having set the password secret1.
		pw.oldPwEdit.setText("secret1");
		click(pw, R.id.btn_submit);
		waitFor(pw::isFinishing);
		// The nickname with the hash of the new password must now validate.
		assertNotNull(ServerApi.validateUser(me.getNickName(), HashUtils.hash("newpass1")));
	}

	@Test
	public void settingsClearTheCacheOfferTheUpdateAndOpenHelpAndAbout() throws Exception {
		login();
		SettingActivity setting = open(SettingActivity.class, new Intent());
		java.io.File cached = new java.io.File(setting.getCacheDir(), "old.tmp");
		// createNewFile must succeed, so the file truly exists before the cache is cleared.
		assertTrue(cached.createNewFile());
		click(setting, R.id.rl_clear_cache);
		assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
		assertTrue(!cached.exists());

		click(setting, R.id.rl_version);
		// All three conditions are checked together: the latest dialog must be an AlertDialog, be
		// showing, and carry the title 更新内容.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing()
				&& "更新内容".equals(String.valueOf(shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getTitle())));

		click(setting, R.id.rl_help);
		assertEquals(WebViewActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
		click(setting, R.id.rl_about);
		assertEquals(AboutUsActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loggingOutClearsTheLoginAndTheMyTabShowsItOnReturn() {
		login();
		MyInfoActivity my = myTab();
		assertEquals(View.VISIBLE, my.findViewById(R.id.rl_user_info).getVisibility());

		SettingActivity setting = open(SettingActivity.class, new Intent());
		click(setting, R.id.btn_login_out);
		// Logout sets UserID in the userinfo preferences to 0.
		assertEquals(0, app().getSharedPreferences("userinfo", 0).getInt("UserID", 0));
		assertTrue(setting.isFinishing());
		// back on the main tabs, the my tab resumes (the tab shadow leaves that to the test)
		new android.app.Instrumentation().callActivityOnResume(my);
		idle();
		// After the resume, the my tab hides rl_user_info for the logged-out user.
		assertEquals(View.GONE, my.findViewById(R.id.rl_user_info).getVisibility());
	}

	@Test
	public void aPushSwitchIsSavedAndAFailedSaveIsNotStored() {
		login();
		PushSettingActivity push = open(PushSettingActivity.class, new Intent());
		// pushData must be loaded before topicLikeSetting is read, which starts at 1.
		waitFor(() -> push.pushData != null);
		assertEquals(1, push.topicLikeSetting);
		click(push, R.id.iv_topic_liked);
		// After toggling, topic_like is 0 in userPrefs once the save goes through.
		waitFor(() -> push.userPrefs.getInt("topic_like", 1) == 0);

		click(push, R.id.rl_push_time);
		android.app.Dialog wheel = ShadowDialog.getLatestDialog();
		((com.calretor.chumenla.view.wheel.WheelView) wheel.findViewById(R.id.wv_time_begin)).setCurrentItem(8);
		((com.calretor.chumenla.view.wheel.WheelView) wheel.findViewById(R.id.wv_time_end)).setCurrentItem(21);
		// The wheels are set to 8 and 21; time_begin must become 8 locally, and the server's push
		// settings report 21.
		wheel.findViewById(R.id.img_confirm).performClick();
		waitFor(() -> push.userPrefs.getInt("time_begin", 0) == 8);
		assertEquals(21, ServerApi.getPushSettings(app(), push.userId + "", push.userPassword).getScore());

		// A wrong password makes the next save fail, so the failure toast shows and topic_like
		// stays 0 instead of flipping back to 1.
		push.userPassword = "bad";
		click(push, R.id.iv_topic_liked);
		waitFor(() -> "推送设置修改失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, push.userPrefs.getInt("topic_like", 1));
	}

	@Test
	public void feedbackIsSentAndAnEmptyOneShowsItsToast() {
		login();
		AdviceActivity advice = open(AdviceActivity.class, new Intent());
		click(advice, R.id.btn_submit);
		// An empty submit shows the toast at once, and the screen stays open.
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
		// A notice from sender to me is the letter that row 0 of the notices list opens.
		ServerApi.sendNotice(sender.getUserId() + "", sender.getUserPw(), me.getUserId() + "", "周末一起逛街吗");
		MyNotificationActivity notices = open(MyNotificationActivity.class, new Intent());
		waitFor(() -> rows(notices.listView) >= 1);
		tapRow(notices.listView, 0);
		ShowPrivateLetterActivity letter = next(notices, ShowPrivateLetterActivity.class);
		assertEquals("周末一起逛街吗", ((TextView) letter.findViewById(R.id.tv_content)).getText().toString());
		assertEquals("发送", ((TextView) letter.findViewById(R.id.btn_send)).getText().toString());
		letter.replyEdit.setText("好呀");
		click(letter, R.id.btn_send);
		waitFor(letter::isFinishing);
		// The reply reaches the sender as a type-5 notice, checked with hasType.
		assertTrue(hasType(ServerApi.getNoticeList(app(), sender.getUserId(), sender.getUserPw(), 0), 5));
	}

	@Test
	public void noticesPageOnOpenTheirTargetAndClear() {
		UserInfo2 me = login();
		// Twenty-five followers give 25 follow notices: 20 on page 0, then 5 after onLoadMore,
		// which leaves pageIndex at 1.
		for (int i = 0; i < 25; i++) {
			follow(register(), me);
		}
		MyNotificationActivity notices = open(MyNotificationActivity.class, new Intent());
		waitFor(() -> rows(notices.listView) == 20);
		notices.onLoadMore();
		waitFor(() -> rows(notices.listView) == 25);
		assertEquals(1, notices.pageIndex);

		// a follow notice opens the follower's profile and is marked read
		Message2 first = (Message2) notices.adapter.getItem(0);
		tapRow(notices.listView, 0);
		Intent profile = shadowOf(notices).getNextStartedActivity();
		assertEquals(UserinfoActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(first.getTargetId(), profile.getIntExtra("personid", 0));
		// first is the object the adapter holds, and its status is expected to turn to 1 once the
		// tap marks it read.
		waitFor(() -> first.getStatus() == 1);

		UserAttentionActivity fans = open(UserAttentionActivity.class, new Intent()
				.putExtra("attentionType", 1).putExtra("personId", me.getUserId()));
		// The fans list pages the same way: 20 rows, then 25 after onLoadMore.
		waitFor(() -> rows(fans.listView) == 20);
		fans.onLoadMore();
		waitFor(() -> rows(fans.listView) == 25);

		click(notices, R.id.top_text_right);
		// The clear is confirmed through the btn_photo button inside the dialog held in
		// loadingDialog.
		notices.loadingDialog.getContentView().findViewById(R.id.btn_photo).performClick();
		waitFor(() -> {
			List left = ServerApi.getNoticeList(app(), me.getUserId(), me.getUserPw(), 0);
			// A null list counts as cleared, the same as an empty one.
			return left == null || left.isEmpty();
		});
		waitFor(() -> notices.messageView.getVisibility() == View.VISIBLE);
		assertEquals("暂无消息", notices.messageView.getText().toString());
	}

	@Test
	public void invitationCodesSetMineTakeAFriendsOnceAndRefuseMyOwn() {
		UserInfo2 me = login();
		// With type_invitation_code 0 the screen sets one's own code; on success the field is
		// disabled and the result is RESULT_OK.
		InvitationCodeActivity mine = open(InvitationCodeActivity.class, new Intent().putExtra("type_invitation_code", 0));
		mine.codeEdit.setText("me" + me.getUserId());
		click(mine, R.id.btn_submit);
		waitFor(() -> !mine.codeEdit.isEnabled());
		assertEquals(Activity.RESULT_OK, shadowOf(mine).getResultCode());

		// With type 1 the screen takes a friend's code: one's own code gets one toast and an
		// unknown code another.
		InvitationCodeActivity friend = open(InvitationCodeActivity.class, new Intent().putExtra("type_invitation_code", 1));
		friend.codeEdit.setText("me" + me.getUserId());
		click(friend, R.id.btn_submit);
		waitFor(() -> "不能填写自己的邀请码".equals(ShadowToast.getTextOfLatestToast()));
		friend.codeEdit.setText("nobody" + me.getUserId());
		click(friend, R.id.btn_submit);
		waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));

		// a friend's code is taken once; a second one is refused (a phone of this user's own)
		UserInfo2 inviter = register();
		// The inviter gets a code of its own first, so that code exists when me enters it.
		ServerApi.setSecretCode(inviter.getUserId() + "", inviter.getUserPw(), "fr" + inviter.getUserId());
		// Gives the TelephonyManager a device id built from me's user id before the friend's code
		// is entered.
		shadowOf((android.telephony.TelephonyManager) app().getSystemService(android.content.Context.TELEPHONY_SERVICE))
				.setDeviceId("87" + me.getUserId());
		friend.codeEdit.setText("fr" + inviter.getUserId());
		click(friend, R.id.btn_submit);
		waitFor(friend::isFinishing);
		InvitationCodeActivity again = open(InvitationCodeActivity.class, new Intent().putExtra("type_invitation_code", 1));
		again.codeEdit.setText("fr" + inviter.getUserId());
		click(again, R.id.btn_submit);
		// A second entry after an accepted one is refused with its own toast.
		waitFor(() -> "你已经填写过邀请码".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void exchangeRecordsLoadMoreAfterAFullPage() {
		UserInfo2 me = login();
		ServerApi.setSecretCode(me.getUserId() + "", me.getUserPw(), "ex" + me.getUserId());
		// Twenty-one rounds, each with one friend entering me's code and one exchange by me. The
		// records fill the 20-row first page, and onLoadMore must add more.
		for (int i = 0; i < 21; i++) {
			UserInfo2 friend = register();
			ServerApi.setFriendSecretCode(friend.getUserId() + "", friend.getUserPw(), "ex" + me.getUserId(), "");
			ServerApi.exchangeGold(me.getUserId() + "", me.getUserPw(), "13900000000", "5");
		}
		ExchangeRecordActivity records = open(ExchangeRecordActivity.class, new Intent());
		waitFor(() -> rows(records.listView) == 20);
		records.onLoadMore();
		waitFor(() -> rows(records.listView) > 20);
	}

	@Test
	public void theWebPageOpensWithItsTitleAndAddress() {
		// The title text comes from the subject extra, and the WebView must have loaded the url
		// extra.
		WebViewActivity web = open(WebViewActivity.class, new Intent().putExtra("subject", "帮助").putExtra("url", server.url() + "help"));
		assertEquals("帮助", ((TextView) web.findViewById(R.id.top_title)).getText().toString());
		assertEquals(server.url() + "help", shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
		click(web, R.id.top_btn_left);
		assertTrue(web.isFinishing());

		// opened from a push, back returns to the main tabs
		WebViewActivity pushed = open(WebViewActivity.class, new Intent().putExtra("subject", "活动").putExtra("url", server.url() + "help").putExtra("sordID", 1));
		// With sordID present, back starts MainTabActivity and finishes the page.
		pushed.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		assertEquals(MainTabActivity.class.getName(), shadowOf(pushed).getNextStartedActivity().getComponent().getClassName());
		assertTrue(pushed.isFinishing());
	}

	/** The phone's contacts, as the contacts provider answers MailListActivity's two queries. */
	public static class FakeContacts extends ContentProvider {
		/**
		 * Returning true tells the platform the provider started.
		 */
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Queries on the Data URI get phone numbers keyed by contact id; any other URI gets
			// the contact rows with names, HAS_PHONE_NUMBER and a sort_key.
			if (uri.toString().startsWith(ContactsContract.Data.CONTENT_URI.toString())) {
				// Contact 1 has 13800000002 and contact 2 has 13911112222; in the invite test the
				// second number is the one that gets texted.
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
			// Only query returns rows; the other provider methods return null or 0.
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
		// The provider is registered under the contacts authority before the screen opens, so the
		// screen's queries reach it.
		Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
		MailListActivity mail = open(MailListActivity.class, new Intent().putExtra("content", "来穿搭社区看看"));
		ListView list = (ListView) mail.findViewById(R.id.mailList);
		// Both contacts must be listed once the adapter exists.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		View member = list.getAdapter().getView(0, null, list);
		// The operation button of row 0 is expected to follow the member and show the success
		// toast.
		member.findViewById(R.id.tv_operation).performClick();
		waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));

		// Row 1 is selected, and the right button then starts an SMS Intent to its number, with
		// the content extra as the body.
		tapRow(list, 1);
		click(mail, R.id.top_text_right);
		Intent sms = shadowOf(mail).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// The smsto URI holds the selected number followed by a ';'.
		assertEquals("smsto:13911112222;", sms.getData().toString());
		assertEquals("来穿搭社区看看", sms.getStringExtra("sms_body"));
	}
}
