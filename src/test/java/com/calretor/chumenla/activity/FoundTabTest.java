/*
 * Robolectric tests drive the found tab and the screens it leads to against the backend reached
 * through ServerApi. Each test first seeds data with ServerApi calls (register, post, reply,
 * collect, follow). It then opens a screen through FoundMeSteps, so the screen's loads are
 * finished, and checks the Intents it starts, its toasts and its list rows. A screen reached from
 * another is built with next() from the Intent the first one started last. The RealTabShadows
 * config lets the tab host run its real child activities, which tab() needs for
 * getCurrentActivity. Because a screen's data arrives after its click, checks on loaded data poll
 * with waitFor.
 */
package com.calretor.chumenla.activity;

import static com.calretor.chumenla.activity.FoundMeSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.MessageInfo;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.data.UserInfo2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The found tab and the screens it opens, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabShadows.RealTabHost.class, RealTabShadows.RealTabSpec.class,
		RealTabShadows.RealTabActivity.class, RealTabShadows.RealActivityGroup.class,
		RealTabShadows.TabActivityManager.class })
public class FoundTabTest extends TestIsolation {

	/** The found tab as the main tab screen shows it. */
	private FoundActivity foundTab() {
		// tab() builds a fresh MainTabActivity on every call and switches it to the tab tagged
		// "found". The cast throws ClassCastException if that tab holds a different screen.
		return (FoundActivity) tab("found");
	}

	// Posts a topic of type "4" with one picture as the given user, and returns the text so tests
	// can match it against the rows the lists show.
	private static String postJz(UserInfo2 u, String text) throws Exception {
		// The user id is turned into a String by concatenating it with "", which is the form the
		// ServerApi calls take.
		ServerApi.addTopicWithPics(app(), u.getUserId() + "", u.getUserPw(), text, "杭州", "杭州",
				java.util.Arrays.asList(picture()), 0, 0, "4", 0, 0, "", "", "", "", "", "", "model", "maker");
		// resultCode is a static field on ServerApi, so this reads the outcome of the post just
		// made, and would read a later call's outcome if another call came first.
		assertEquals(1, ServerApi.resultCode);
		return text;
	}

	@Test
	public void foundTabShowsNewDotsAndOpeningTheEventsClearsItsDot() throws Exception {
		// The post comes before the tab opens, so the tab's first tips load already sees a new
		// topic and shows the topic dot.
		postJz(register(), "今天穿什么");
		FoundActivity found = foundTab();
		// The wait needs both conditions: tipsInfo set means the tips have loaded, and the events
		// dot must also have become visible.
		waitFor(() -> found.tipsInfo != null && found.activityTips.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, found.jzTips.getVisibility());

		click(found, R.id.rl_activity);
		// getNextStartedActivity takes the Intent off the shadow's queue, so later checks on this
		// screen see only Intents started after this point.
		assertEquals(ShowAcActivity.class.getName(), shadowOf(found).getNextStartedActivity().getComponent().getClassName());
		// Clearing tipsInfo and calling onResume starts a fresh tips load, and the wait then tells
		// when it has come back. Without the clear, the old non-null value would pass the wait at
		// once and the dots would be checked before the reload. After the reload only the events
		// dot is gone, because only the events were opened.
		found.tipsInfo = null;
		found.onResume();
		waitFor(() -> found.tipsInfo != null);
		assertEquals(View.GONE, found.activityTips.getVisibility());
		assertEquals(View.VISIBLE, found.jzTips.getVisibility());
	}

	// Reaches the events screen through the found tab, as a user would, and returns it once its
	// list shows at least two rows.
	private ShowAcActivity events() {
		FoundActivity found = foundTab();
		click(found, R.id.rl_activity);
		ShowAcActivity events = next(found, ShowAcActivity.class);
		// rows() leaves out the list's headers and footers, so 2 means two events.
		waitFor(() -> rows(events.listView) >= 2);
		return events;
	}

	@Test
	public void eventsListTheStandInsEventsAndOpenOne() {
		ShowAcActivity events = events();
		// Adapter item 0 is drawn at list position 1 because position 0 is the header. So
		// getView(1) is the row for this same item, and its title matches the item's getCoverUrl
		// value.
		TopicListInfo first = (TopicListInfo) events.adapter.getItemAt(0);
		assertEquals("秋日穿搭大赛", first.getCoverUrl());
		View row = events.listView.getAdapter().getView(1, null, events.listView);
		assertEquals("秋日穿搭大赛", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
		// the stand-in's event picture is 480 wide and 240 high, so its row is wider than high
		View picture = row.findViewById(R.id.iv_show_activity);
		// The row's picture height comes from the event's picture size. The check only holds if
		// that size was applied to the layout params.
		assertTrue(picture.getLayoutParams().height < picture.getLayoutParams().width);
		// an event that comes without a picture size leaves the height to its picture
		events.bindItemView(row, 1, new TopicListInfo());
		assertEquals(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, picture.getLayoutParams().height);

		events.onLoadMore();
		// String.valueOf turns a null latest toast into "null", so the wait keeps polling instead
		// of throwing before any toast exists.
		waitFor(() -> "没有更多数据了".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// The load-more that finds no further page appends nothing, so the count stays at the two
		// rows shown before.
		assertEquals(2, rows(events.listView));

		// Item 0 is tapped at list position 1, one past the header. The wait peeks without
		// consuming, so next() can still read the detail screen's Intent.
		tapRow(events.listView, 0);
		waitFor(() -> shadowOf(events).peekNextStartedActivity() != null);
		AcDetailActivity detail = next(events, AcDetailActivity.class);
		assertEquals("秋日穿搭大赛", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void eventsRetryAfterAFailedLoad() throws Exception {
		// baseUrl is a private static field, so it is swapped through reflection, and the
		// reachable value is kept to put back.
		java.lang.reflect.Field base = ServerApi.class.getDeclaredField("baseUrl");
		base.setAccessible(true);
		Object reachable = base.get(null);
		ShowAcActivity events;
		try {
			// nothing listens on port 1: the connection is refused, as with no network
			base.set(null, "http://127.0.0.1:1/cml/");
			// The screen's first load goes to the unreachable address and fails, which makes the
			// error view visible.
			ShowAcActivity offline = open(ShowAcActivity.class, new Intent());
			waitFor(() -> offline.errorView.getVisibility() == View.VISIBLE);
			events = offline;
		} finally {
			// The finally restores the reachable URL even if the wait fails. This keeps later
			// tests working, and here it makes the retry click below reach the server.
			base.set(null, reachable);
		}
		// The same screen is kept and only its retry view is clicked. Rows appearing and the error
		// view hiding show that the retry reloads on this screen.
		click(events, R.id.again_break);
		waitFor(() -> rows(events.listView) >= 2);
		assertEquals(View.GONE, events.errorView.getVisibility());
	}

	private AcDetailActivity event() {
		// Loads event 900's detail with user id "0" and type "2", then opens the detail screen
		// directly with it as the "mTopicListInfo" extra, without passing through the tab.
		TopicListInfo info = ServerApi.getTopicDetail(app(), "0", "900", "2");
		Intent intent = new Intent(app(), AcDetailActivity.class).putExtra("mTopicListInfo", info);
		return open(AcDetailActivity.class, intent);
	}

	@Test
	public void anEventShowsItsParticipantsAndPicturesByTimeAndPopularity() throws Exception {
		UserInfo2 fan = register();
		// System.nanoTime makes the texts unique, so posts left by other tests cannot match them.
		// The second post is made later, so it is the newest.
		int liked = Steps.post(fan, "先参赛" + System.nanoTime(), 1, "0", 900);
		int newest = Steps.post(fan, "后参赛" + System.nanoTime(), 1, "0", 900);
		// Only the first post is collected, which makes it the most popular of the two.
		ServerApi.setTopicCollect(app(), liked + "", fan.getUserId() + "", fan.getUserPw());
		ServerApi.setTopicCollect(app(), "900", fan.getUserId() + "", fan.getUserPw());
		// the strip shows the participants that have an avatar
		ServerApi.updatePic(fan.getUserId() + "", fan.getUserPw(), 1, android.graphics.BitmapFactory.decodeFile(picture().getPath()));
		// This detail screen is opened before login(), so its join button leads to the login
		// screen.
		AcDetailActivity out = event();
		click(out, R.id.tv_join);
		assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
		login();
		AcDetailActivity detail = event();
		android.view.ViewGroup strip = (android.view.ViewGroup) detail.findViewById(R.id.user_info_hlistview);
		// The strip's first child is a container filled with participant views. Waiting for that
		// container to have children avoids clicking before the participants have loaded.
		waitFor(() -> strip.getChildCount() > 0 && ((android.view.ViewGroup) strip.getChildAt(0)).getChildCount() > 0);
		((android.view.ViewGroup) strip.getChildAt(0)).getChildAt(0).findViewById(R.id.iv_pic).performClick();
		// The participant view opens a profile whose "personid" extra is the fan's id.
		assertEquals(fan.getUserId(), shadowOf(detail).getNextStartedActivity().getIntExtra("personid", 0));

		// by time the newest picture comes first, by popularity the liked one
		click(detail, R.id.tv_show_by_time);
		// topicList is filled after the by-time click, so the wait ends once the first page is in.
		waitFor(() -> detail.topicList != null && !detail.topicList.isEmpty());
		assertEquals(newest, ((TopicListInfo) detail.topicList.get(0)).getTopicId());
		click(detail, R.id.tv_show_by_popular);
		// topicList is already non-empty from the by-time load. Polling until the liked topic
		// comes first waits for the popularity reload to replace it; an immediate assertion could
		// still read the by-time order.
		waitFor(() -> liked == ((TopicListInfo) detail.topicList.get(0)).getTopicId());
		// The grid's item click is raised with a null view at position 0, the first picture in
		// popularity order.
		detail.imageGrid.performItemClick(null, 0, 0);
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent picture = shadowOf(detail).getNextStartedActivity();
		assertEquals(CollocationDetailActivity.class.getName(), picture.getComponent().getClassName());

		click(detail, R.id.iv_share);
		Intent share = shadowOf(detail).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		// For an event the share screen gets shareType 2; the goods detail passes 3.
		assertEquals(2, share.getIntExtra("shareType", 0));
	}

	@Test
	public void eventDetailRepliesJoinsAndOpensMorePicturesUnderItsTitle() {
		UserInfo2 me = login();
		AcDetailActivity detail = event();
		// The time text joins start and end with " 至 ", and the count text ends with its "人参加"
		// suffix.
		assertTrue(((TextView) detail.findViewById(R.id.tv_time)).getText().toString().contains(" 至 "));
		assertTrue(((TextView) detail.findViewById(R.id.tv_count)).getText().toString().endsWith("人参加"));
		// the event runs now, and its description picture shows
		assertEquals(R.drawable.ac_status_being, shadowOf(((android.widget.ImageView) detail.findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId());
		assertEquals(1, ((android.view.ViewGroup) detail.findViewById(R.id.lv_activity)).getChildCount());

		click(detail, R.id.iv_reply);
		// Confirming with an empty reply field only shows a toast and sends nothing.
		click(detail, R.id.tv_reply_confirm);
		assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) detail.findViewById(R.id.et_reply_content)).setText("我也想参加");
		click(detail, R.id.tv_reply_confirm);
		// The server's reply list for topic 900, page 0, is polled until it holds the sent text.
		waitFor(() -> contains(ServerApi.getTopicReplies(app(), 900, 0), "我也想参加"));

		click(detail, R.id.tv_more_pic);
		Intent more = shadowOf(detail).getNextStartedActivity();
		assertEquals(CommonCollocationActivity.class.getName(), more.getComponent().getClassName());
		// The more-pictures screen receives the event's title as "ActivityTitle".
		assertEquals("秋日穿搭大赛", more.getStringExtra("ActivityTitle"));

		click(detail, R.id.tv_join);
		Intent join = shadowOf(detail).getNextStartedActivity();
		assertEquals(AddTopicActivity.class.getName(), join.getComponent().getClassName());
		// The join button opens the post screen with the event's id 900 as "topicID", so a new
		// post joins this event.
		assertEquals(900, join.getIntExtra("topicID", 0));
		assertTrue(me.getUserId() > 0);
	}

	// True when reply() finds the text in the list. A null list counts as not found.
	private static boolean contains(List replies, String text) {
		return reply(replies, text) != null;
	}

	// Linear search that returns the first reply whose getReceiver equals the text, or null for a
	// null list or no match. Every element is cast to MessageInfo, so any other element type
	// throws ClassCastException.
	private static MessageInfo reply(List replies, String text) {
		if (replies == null) return null;
		for (Object o : replies) {
			if (text.equals(((MessageInfo) o).getReceiver())) return (MessageInfo) o;
		}
		return null;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void anEventReplyCarriesAnEmojiAndACameraPhoto() throws Exception {
		login();
		AcDetailActivity detail = event();
		click(detail, R.id.iv_reply);
		click(detail, R.id.reply_emotion);
		// Clicking face item 0 puts that face's text into the reply field; the field was empty, so
		// the face's text is all it holds.
		detail.faceGrid.performItemClick(null, 0, 0);
		String text = detail.replyEdit.getText().toString();
		assertEquals("\uD83D\uDE00", text);

		click(detail, R.id.reply_image);
		// Item 0 of the picture source dialog starts the image capture Intent checked below.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		Intent capture = shadowOf(detail).getNextStartedActivity();
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// No camera runs, so the test writes a picture to the screen's mPhotoFile before
		// delivering RESULT_OK. The screen then finds a photo where it expects one.
		java.nio.file.Files.copy(picture().toPath(), detail.mPhotoFile.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		shadowOf(detail).receiveResult(capture, Activity.RESULT_OK, new Intent());
		assertEquals(View.VISIBLE, detail.modifyView.getVisibility());
		click(detail, R.id.iv_show_image);
		Intent preview = shadowOf(detail).getNextStartedActivity();
		assertEquals(PreviewImagePagerActivity.class.getName(), preview.getComponent().getClassName());
		// The preview gets the one attached photo in its "imgs" list.
		assertEquals(1, preview.getParcelableArrayListExtra("imgs").size());

		click(detail, R.id.tv_reply_confirm);
		waitFor(() -> contains(ServerApi.getTopicReplies(app(), 900, 0), text));
		// The reply's getExtra holds the uploaded picture's address, and assertServed checks that
		// the server delivers it.
		String pic = reply(ServerApi.getTopicReplies(app(), 900, 0), text).getExtra();
		assertServed(pic);
	}

	@Test
	public void tappingAReplyAnswersItsAuthor() {
		UserInfo2 first = register();
		// The first user replies to topic 901 before another user logs in, so the reply tapped
		// below belongs to somebody else.
		ServerApi.addReply(app(), "901", first.getUserId() + "", first.getUserPw(), "夏天真热", "0", new ArrayList());
		login();
		TopicListInfo info = ServerApi.getTopicDetail(app(), "0", "901", "2");
		AcDetailActivity detail = open(AcDetailActivity.class, new Intent(app(), AcDetailActivity.class).putExtra("mTopicListInfo", info));
		// replyListView is a ViewGroup filled with reply views, so a child count of at least 1
		// means the reply has loaded.
		waitFor(() -> detail.replyListView.getChildCount() >= 1);
		detail.replyListView.getChildAt(0).performClick();
		assertEquals("回复 " + first.getNickName() + ":", detail.replyEdit.getHint().toString());
		// After the tap, replyPosition holds the author's user id, so the next reply is aimed at
		// that author.
		assertEquals(first.getUserId(), detail.replyPosition);
	}

	@Test
	public void pickingAnEventToJoinReturnsItsTitleAndId() {
		ShowAcListActivity pick = open(ShowAcListActivity.class, new Intent());
		ListView list = (ListView) pick.findViewById(R.id.lv_activity);
		// This check uses the raw adapter count, headers included. tapRow below still offsets item
		// 0 by the header count.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 1);
		TopicListInfo first = (TopicListInfo) pick.list.get(0);
		tapRow(list, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
		// On a tap the pick screen finishes with RESULT_OK. Its result carries the item's
		// getCoverUrl as "Title" and its id as "TopicID".
		assertEquals(first.getCoverUrl(), shadowOf(pick).getResultIntent().getStringExtra("Title"));
		assertEquals(first.getTopicId(), shadowOf(pick).getResultIntent().getIntExtra("TopicID", 0));
	}

	@Test
	public void jzTopicsListLikeAndOpenOne() throws Exception {
		UserInfo2 author = register();
		String text = postJz(author, "话题" + System.nanoTime());
		// Opened before any login, so both the like and the top-right button should send the user
		// to the login screen.
		ShowJZTopicActivity out = open(ShowJZTopicActivity.class, new Intent());
		waitFor(() -> rows(out.listView) >= 1);
		// getView(1) builds the row of the first topic, one past the header. The listeners of that
		// freshly built view act on the first topic.
		out.listView.getAdapter().getView(1, null, out.listView).findViewById(R.id.tv_likecount).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
		click(out, R.id.top_btn_right);
		assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

		UserInfo2 me = login();
		FoundActivity found = foundTab();
		click(found, R.id.rl_jz);
		ShowJZTopicActivity jz = next(found, ShowJZTopicActivity.class);
		waitFor(() -> rows(jz.listView) >= 1);
		// topicAdapter is indexed by topic without headers. This topic is the newest post, and its
		// getAuthorName carries the posted text.
		TopicListInfo topic = (TopicListInfo) jz.topicAdapter.getItem(0);
		assertEquals(text, topic.getAuthorName());

		View row = jz.listView.getAdapter().getView(1, null, jz.listView);
		row.findViewById(R.id.tv_likecount).performClick();
		// Polls the topic's detail as seen by this user until its floor count reaches 1, which
		// confirms that the like was saved on the server.
		waitFor(() -> ServerApi.getTopicDetail(app(), me.getUserId() + "", topic.getTopicId() + "", "4").getFloorCount() == 1);
		row.findViewById(R.id.user_info_head_avatar).performClick();
		assertEquals(author.getUserId(), shadowOf(jz).getNextStartedActivity().getIntExtra("personid", 0));
		row.findViewById(R.id.iv_jztopic_1).performClick();
		Intent pictures = shadowOf(jz).getNextStartedActivity();
		assertEquals(GestureImagePagerActivity.class.getName(), pictures.getComponent().getClassName());
		// postJz attaches one picture, so the picture pager opens with one image.
		assertEquals(1, pictures.getStringArrayExtra("images").length);

		String newer = postJz(author, "新话题" + System.nanoTime());
		// After the refresh the newest topic comes first, so item 0 turns into the post just made.
		jz.onRefresh();
		waitFor(() -> newer.equals(((TopicListInfo) jz.topicAdapter.getItem(0)).getAuthorName()));

		tapRow(jz.listView, 0);
		waitFor(() -> shadowOf(jz).peekNextStartedActivity() != null);
		assertEquals(JZTopicDetailActivity.class.getName(), shadowOf(jz).getNextStartedActivity().getComponent().getClassName());

		// When logged in, the same top-right button opens the topic composer instead of the login
		// screen.
		click(jz, R.id.top_btn_right);
		assertEquals(AddJZTopicActivity.class.getName(), shadowOf(jz).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void jzTopicsLoadTheNextPage() throws Exception {
		UserInfo2 author = register();
		// 21 posts are one more than the first page of 20 rows, so a second page must exist.
		for (int i = 0; i < 21; i++) {
			postJz(author, "翻页" + i + "-" + System.nanoTime());
		}
		ShowJZTopicActivity jz = open(ShowJZTopicActivity.class, new Intent());
		// Waiting for exactly 20 rows means the first page has loaded and is full.
		waitFor(() -> rows(jz.listView) == 20);
		jz.onLoadMore();
		// Other tests may have posted as well, so the check only asks for more rows than the first
		// page.
		waitFor(() -> rows(jz.listView) > 20);
	}

	@Test
	public void rankingBoardShowsEachUsersNicknameAndFollows() throws Exception {
		UserInfo2 me = login();
		FoundActivity found = foundTab();
		click(found, R.id.rl_ranking);
		RankingActivity ranking = next(found, RankingActivity.class);
		waitFor(() -> ranking.items != null);
		// The ranking screen lists 9 entries.
		assertEquals(9, ranking.items.size());
		// a topic liked in a detail: no list refreshes its row, the flag stays set
		Steps.likeInADetail("排行前的赞");

		click(ranking, R.id.rl_popular_all);
		RankingAttentionActivity board = next(ranking, RankingAttentionActivity.class);
		waitFor(() -> rows(board.listView) >= 1);
		View row = board.listView.getAdapter().getView(1, null, board.listView);
		String name = ((TextView) row.findViewById(R.id.user_info_name)).getText().toString();
		// The name view must show a nickname, not an address or an empty text.
		assertFalse(name, name.startsWith("http"));
		assertFalse(name.isEmpty());

		// The first board item's getPage value is used as a user id. The follow, unfollow and
		// profile checks below all compare against it.
		int top = ((com.calretor.chumenla.data.TopicList) board.items.get(0)).getPage();
		row.findViewById(R.id.tv_attention).performClick();
		// Following is checked on the server first; the button text is then polled until the list
		// shows the followed state.
		waitFor(() -> follows(me, top));
		// unfollowed elsewhere, a refresh shows it
		waitFor(() -> app().getString(R.string.has_attention).equals(((TextView) board.listView.getAdapter()
				.getView(1, null, board.listView).findViewById(R.id.tv_attention)).getText().toString()));
		// Repeating the relation call for the same user ends the follow made above, without this
		// screen knowing. A refresh then shows the unfollowed text.
		ServerApi.setRelationUser(me.getUserId() + "", top + "", me.getUserPw());
		board.onRefresh();
		waitFor(() -> app().getString(R.string.not_attention).equals(((TextView) board.listView.getAdapter()
				.getView(1, null, board.listView).findViewById(R.id.tv_attention)).getText().toString()));
		// This row view was built before the refresh, and its avatar listener still opens the
		// profile of that first user.
		row.findViewById(R.id.user_info_head_avatar).performClick();
		assertEquals(top, shadowOf(board).getNextStartedActivity().getIntExtra("personid", 0));
		// the like's flag is used up by the first topic tap, which only refreshes the row
		row.findViewById(R.id.iv_topic_1).performClick();
		waitFor(() -> !com.calretor.chumenla.application.AppSettings.notificationsEnabled);
		row.findViewById(R.id.iv_topic_1).performClick();
		waitFor(() -> shadowOf(board).peekNextStartedActivity() != null);
		assertEquals(CollocationDetailActivity.class.getName(), shadowOf(board).getNextStartedActivity().getComponent().getClassName());
	}

	// Looks for personId only in page 0 of the user's following list, and returns false when that
	// page is null.
	private static boolean follows(UserInfo2 me, int personId) {
		List following = ServerApi.getUserRelations(app(), me.getUserId(), me.getUserId(), 0);
		if (following == null) return false;
		for (Object o : following) if (((com.calretor.chumenla.data.AttentionItem) o).getPersonId() == personId) return true;
		return false;
	}

	@Test
	public void findPeopleByKeywordAndAnEmptyKeywordShowsItsHint() {
		UserInfo2 me = login();
		FindUserActivity find = open(FindUserActivity.class, new Intent());
		// The first search runs with an empty field, which only shows the hint toast.
		find.searchEditText.performClick();
		click(find, R.id.tv_search);
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

		find.searchEditText.setText("小雅");
		// Text in the search field makes the search view visible.
		assertEquals(View.VISIBLE, find.searchView.getVisibility());
		click(find, R.id.tv_search);
		waitFor(() -> rows(find.listView) >= 1);
		View row = find.listView.getAdapter().getView(1, null, find.listView);
		assertEquals("小雅", ((TextView) row.findViewById(R.id.user_info_name)).getText().toString());
		row.findViewById(R.id.tv_attention).performClick();
		// The user found under this name has id 20002. The follow is checked on the server before
		// the button text is polled.
		waitFor(() -> follows(me, 20002));
		waitFor(() -> app().getString(R.string.has_attention).equals(((TextView) find.listView.getAdapter()
				.getView(1, null, find.listView).findViewById(R.id.tv_attention)).getText().toString()));
		// The repeated relation call ends the follow, and the refresh below shows the button in
		// its unfollowed state.
		ServerApi.setRelationUser(me.getUserId() + "", "20002", me.getUserPw());
		find.onRefresh();
		waitFor(() -> app().getString(R.string.not_attention).equals(((TextView) find.listView.getAdapter()
				.getView(1, null, find.listView).findViewById(R.id.tv_attention)).getText().toString()));

		// Tapping the row opens that user's profile with personid 20002.
		tapRow(find.listView, 0);
		Intent profile = shadowOf(find).getNextStartedActivity();
		assertEquals(20002, profile.getIntExtra("personid", 0));
	}

	@Test
	public void goldExchangeDropsTheBalanceAndRecordsIt() {
		UserInfo2 friend = register();
		// The friend sets a code built from its own id, and the logged-in user then enters it.
		// After this the user's balance reads 5, as the wait below checks.
		assertEquals(1, ServerApi.setSecretCode(friend.getUserId() + "", friend.getUserPw(), "gold" + friend.getUserId()));
		UserInfo2 me = login();
		assertEquals(1, ServerApi.setFriendSecretCode(me.getUserId() + "", me.getUserPw(), "gold" + friend.getUserId(), ""));

		// The phone number is stored in the "userinfo" preferences before the screen opens, so the
		// screen can prefill its phone field from it.
		app().getSharedPreferences("userinfo", 0).edit().putString("Tel", "13900000000").commit();
		FoundActivity found = foundTab();
		click(found, R.id.rl_gold_exchange_calls);
		GoldExchangeCallsActivity gold = next(found, GoldExchangeCallsActivity.class);
		waitFor(() -> "5".equals(gold.myGoldView.getText().toString()));
		// the phone comes prefilled from the stored number
		assertEquals("13900000000", gold.phoneEditText.getText().toString());
		// A field holding only a space gets the empty-phone toast, so whitespace alone counts as
		// no number.
		gold.phoneEditText.setText(" ");
		click(gold, R.id.btn_submit);
		assertEquals(app().getString(R.string.phonenum_null), ShadowToast.getTextOfLatestToast());
		gold.phoneEditText.setText("13900000000");
		click(gold, R.id.btn_submit);
		assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());

		click(gold, R.id.tv_money);
		AlertDialog amounts = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(amounts).clickOnItem(0);
		// The dialog's positive button is clicked directly instead of through click(), so idle()
		// runs the queued work before the amount is read.
		amounts.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("5", gold.moneyView.getText().toString());
		click(gold, R.id.btn_submit);
		// Exchanging 5 from a balance of 5 leaves 0, both on screen and on the server.
		waitFor(() -> "0".equals(gold.myGoldView.getText().toString()));
		assertEquals(0, ServerApi.getUserGold(me.getUserId(), me.getUserPw()));
		click(gold, R.id.btn_submit);
		// Submitting again with a balance of 0 gives the shortage toast instead of a second
		// exchange.
		assertEquals(app().getString(R.string.gold_shortage), ShadowToast.getTextOfLatestToast());
		click(gold, R.id.tv_get_gold);
		assertEquals(WebViewActivity.class.getName(), shadowOf(gold).getNextStartedActivity().getComponent().getClassName());

		ExchangeRecordActivity records = open(ExchangeRecordActivity.class, new Intent());
		waitFor(() -> rows(records.listView) >= 1);
		// Exactly one exchange record exists, from the single successful submit above.
		assertEquals(1, rows(records.listView));
		// The first record's row sits at the header count, since the header rows come before it.
		View row = records.listView.getAdapter().getView(records.listView.getHeaderViewsCount(), null, records.listView);
		assertEquals("充值中", ((TextView) row.findViewById(R.id.tv_isout)).getText().toString());
	}

	@Test
	public void brandDiscussionPagesAppendAndTheIntroductionShows() {
		UserInfo2 fan = register();
		// 21 replies to topic 902 give the discussion more than one page.
		for (int i = 0; i < 21; i++) {
			ServerApi.addReply(app(), "902", fan.getUserId() + "", fan.getUserPw(), "讨论" + i, "0", new ArrayList());
		}
		// The profile of user 20001 is opened directly with "personid" and waits for its user info
		// before its views are clicked.
		UserinfoActivity profile = open(UserinfoActivity.class, new Intent().putExtra("personid", 20001));
		waitFor(() -> profile.userInfo != null);
		click(profile, R.id.ll_user_attention);
		BrandDiscussActivity brand = next(profile, BrandDiscussActivity.class);
		waitFor(() -> rows(brand.listView) >= 20);
		brand.onLoadMore();
		// The wait for at least 22 rows shows that the second page was appended to the first 20
		// instead of replacing them.
		waitFor(() -> rows(brand.listView) >= 22);
		View post = brand.listView.getAdapter().getView(1, null, brand.listView);
		post.findViewById(R.id.user_info_head_avatar).performClick();
		// The first row was posted by the fan, so its avatar opens the fan's profile.
		assertEquals(fan.getUserId(), shadowOf(brand).getNextStartedActivity().getIntExtra("personid", 0));
		post.findViewById(R.id.iv_topic).performClick();
		waitFor(() -> shadowOf(brand).peekNextStartedActivity() != null);
		assertEquals(CollocationDetailActivity.class.getName(), shadowOf(brand).getNextStartedActivity().getComponent().getClassName());

		// The profile screen is still open, so its other view can be clicked after the discussion
		// screen was started.
		click(profile, R.id.ll_jztopic);
		BrandIntroductionActivity intro = next(profile, BrandIntroductionActivity.class);
		assertEquals("简单舒适的日常女装", ((TextView) intro.findViewById(R.id.tv_introduction)).getText().toString());
	}

	@Test
	public void rateTheAppOpensTheStore() {
		FoundActivity found = foundTab();
		click(found, R.id.rl_praise);
		// The rate view opens an ACTION_VIEW Intent whose data is the store's page for this app's
		// package.
		Intent store = shadowOf(found).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.calretor.chumenla", store.getData().toString());
	}
}
