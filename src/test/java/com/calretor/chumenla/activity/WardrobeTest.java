/*
 * Exercises the wardrobe screens against the backend. Wardrobe items (topics of type "5" with a
 * dress type and a season), collocations (type "7") and plans are created through ServerApi. The
 * test then drives the wardrobe tab, the category pager, the plan calendar and the collocation
 * list with clicks and lifecycle calls, using waitFor to poll until background loads have changed
 * the views. Several checks go through static state: WardrobeFragment.getInstance() for the page
 * shown, WardrobeFragment.category for the season filter, and ServerApi.resultCode for each call's
 * outcome. That last one is why the tab's loads are settled with TestIsolation.quiet before a code
 * is read. The tab classes run under the RealTabShadows listed in the configuration.
 */
package com.calretor.chumenla.activity;

import static com.calretor.chumenla.activity.PublishTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.collocation.WardrobeFragment;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.data.UserInfo2;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The wardrobe tab: counts, categories, picking, collocations and the plan calendar, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabShadows.RealTabHost.class, RealTabShadows.RealTabSpec.class,
		RealTabShadows.RealTabActivity.class, RealTabShadows.RealActivityGroup.class,
		RealTabShadows.TabActivityManager.class })
public class WardrobeTest extends TestIsolation {

	// Posts one wardrobe item with an orange photo, where dressType picks its category and season
	// picks its season. The text later comes back as the topic's author name in the lists. The
	// outcome is read from the static ServerApi.resultCode, which must be 1.
	private static void addItem(UserInfo2 user, int dressType, int season, String text) throws Exception {
		ServerApi.addTopicWithPics(RuntimeEnvironment.getApplication(), user.getUserId() + "", user.getUserPw(), text,
				"杭州", "杭州", Arrays.asList(photo(Color.ORANGE)), 0, 0, "5", dressType, season, "", "", "", "", "",
				"", "m", "b");
		assertEquals(1, ServerApi.resultCode);
	}

	/**
	 * The main tabs showing the wardrobe tab, as a tap on it does, once its loads are done (each
	 * load hands its code over in the one static ServerApi.resultCode).
	 */
	private static MainTabActivity wardrobeTab() {
		MainTabActivity main = mainTabs();
		// Selecting the tab by its tag brings up the wardrobe tab's embedded activity, just as a
		// tap on the tab does.
		main.getTabHost().setCurrentTabByTag("wardrobe");
		// The tab starts loads that each write ServerApi.resultCode. Waiting here keeps them from
		// overwriting a code that a later step reads.
		TestIsolation.quiet();
		return main;
	}

	/** Another tab, then the wardrobe tab again: it is paused and resumed as on a phone. */
	private static void leaveAndReturn(MainTabActivity main) {
		// Switching away pauses the wardrobe tab's activity and switching back resumes it. The
		// counts checked after this call are read again on that resume.
		main.getTabHost().setCurrentTabByTag("dynamic");
		main.getTabHost().setCurrentTabByTag("wardrobe");
	}

	@Test
	public void countsThenACategoryGrid() throws Exception {
		UserInfo2 user = signIn();
		// One pants item (dress type 2, season 1), so the pants label should end in (1) and the
		// jacket label in (0).
		addItem(user, 2, 1, "牛仔裤");
		// the wardrobe tab's screen, as MainTabActivity embeds it
		MainTabActivity main = wardrobeTab();
		WardrobeTypeActivity tab = (WardrobeTypeActivity) main.getCurrentActivity();
		final TextView pants = (TextView) tab.findViewById(R.id.tv_pant);
		// Counts load in the background, so the label is polled.
		waitFor(() -> pants.getText().toString().endsWith("(1)"));
		assertEquals(tab.getString(R.string.show_jacket) + "(0)",
				((TextView) tab.findViewById(R.id.tv_jacket)).getText().toString());

		pants.performClick();
		Intent next = shadowOf(tab).getNextStartedActivity();
		// The Intent started by the pants label opens the category pager on page 1.
		ShowWardrobeActivity wardrobe = Robolectric.buildActivity(ShowWardrobeActivity.class, next).setup().get();
		assertEquals(1, wardrobe.viewPager.getCurrentItem());
		// The page's fragment is reached through the static WardrobeFragment.getInstance(), which
		// may be null until the pager has built a page.
		waitFor(() -> WardrobeFragment.getInstance() != null
				&& WardrobeFragment.getInstance().adapter.getCount() == 1);
		assertEquals("牛仔裤", WardrobeFragment.getInstance().adapter.getTopic(0).getAuthorName());

		// another category by its tab
		WardrobeFragment pantsPage = WardrobeFragment.getInstance();
		// Tab 0 is a category holding none of this user's items, so its new page ends in the
		// not_data toast.
		wardrobe.tagContainer.getChildAt(0).performClick();
		assertEquals(0, wardrobe.viewPager.getCurrentItem());
		waitFor(() -> WardrobeFragment.getInstance() != pantsPage && wardrobe.getString(R.string.not_data)
				.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

		// back on the tab from another, the counts are read again
		addItem(user, 2, 3, "阔腿裤");
		leaveAndReturn(main);
		waitFor(() -> pants.getText().toString().endsWith("(2)"));
	}
	@Test
	public void aCategoryLoadsMoreRefreshesAndSwipesOn() throws Exception {
		UserInfo2 user = signIn();
		// 21 items, one more than the 20 the first page is expected to hold, so loading more has
		// exactly one item to add.
		for (int i = 0; i < 21; i++) {
			// a colour of its own each: the stand-in refuses a picture it already holds
			ServerApi.addTopicWithPics(RuntimeEnvironment.getApplication(), user.getUserId() + "", user.getUserPw(),
					"包" + i, "杭州", "杭州", Arrays.asList(photo(new Color(12 * i, 90, 200))), 0, 0, "5", 5, 1, "", "",
					"", "", "", "", "m", "b");
		}
		// a like in a detail leaves the refresh flag set, and the page resumes before its list loads
		Steps.likeInADetail("衣橱前的赞");
		// ViewPageNum 5 opens the pager on the page of these items, and the 20 waited for is the
		// first page of the 21.
		ShowWardrobeActivity wardrobe = Robolectric.buildActivity(ShowWardrobeActivity.class,
				new Intent().putExtra("WardrobeType", 1).putExtra("ViewPageNum", 5)).setup().get();
		waitFor(() -> WardrobeFragment.getInstance() != null && WardrobeFragment.getInstance().adapter.getCount() == 20);
		WardrobeFragment bags = WardrobeFragment.getInstance();
		com.calretor.chumenla.view.pulltorefresh.PullToRefreshGridView pull =
				(com.calretor.chumenla.view.pulltorefresh.PullToRefreshGridView) bags.getView().findViewById(R.id.gv_wardrobe);
		// pulled up at the end: the next page is added; pulled down at the top: the first page again
		pull.getRefreshableView().setSelection(19);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// A drag from near the bottom edge to near the top pulls up at the end. That loads the
		// next page, which adds the one remaining item: 20 + 1 = 21.
		com.calretor.chumenla.view.TouchSteps.drag(pull, 10, pull.getHeight() - 10, 10);
		waitFor(() -> bags.adapter.getCount() == 21);
		pull.getRefreshableView().setSelection(0);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// At the top, a downward drag refreshes the list. The refresh reloads only the first page,
		// so the count falls back to 20.
		com.calretor.chumenla.view.TouchSteps.drag(pull, 10, 10, pull.getHeight() - 10);
		waitFor(() -> bags.adapter.getCount() == 20);

		// a swipe to the next category selects its tab and loads its page
		wardrobe.viewPager.setCurrentItem(5);
		// Moving the pager must select the matching tab at once. That page's category holds none
		// of this user's items, so its load ends in the not_data toast.
		assertTrue(wardrobe.tagContainer.getChildAt(5).isSelected());
		waitFor(() -> WardrobeFragment.getInstance() != bags && wardrobe.getString(R.string.not_data)
				.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
	}
	/** Ticks the first item of the shown wardrobe page and confirms, as in pick mode. */
	static void pickFirstItem(ShowWardrobeActivity wardrobe) throws Exception {
		// Waits for a page with at least one item, whichever page the screen opened on.
		waitFor(() -> WardrobeFragment.getInstance() != null && WardrobeFragment.getInstance().adapter.getCount() > 0);
		// A fresh cell for position 0 from the adapter. Its toggle's click marks the item, and the
		// confirm button then sends the pick back.
		android.view.View cell = WardrobeFragment.getInstance().adapter.getView(0, null, wardrobe.viewPager);
		cell.findViewById(R.id.toggle_button).performClick();
		wardrobe.findViewById(R.id.btn_pick_confirm).performClick();
		// Idling runs the work that the confirm posted to the main looper.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void addAPlanFromTheCalendarAndSeeItsFlag() throws Exception {
		UserInfo2 user = signIn();
		// One item of dress type 1, so the plan has something to pick.
		addItem(user, 1, 2, "白衬衫");
		MainTabActivity main = wardrobeTab();
		WardrobeTypeActivity tab = (WardrobeTypeActivity) main.getCurrentActivity();
		tab.findViewById(R.id.tv_plan).performClick();
		CalendarActivity calendar = Robolectric
				.buildActivity(CalendarActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
		// The grid being enabled is what the test waits on before reading any cell.
		waitFor(() -> calendar.gridView.isEnabled());
		// Today's cell position is the cells before the 1st plus day − 1. For example, with 3
		// leading cells on the 9th, the position is 3 + 9 − 1 = 11.
		int today = calendar.calendarAdapter.getStartOffset() + calendar.day - 1;
		assertEquals(android.view.View.GONE, flag(calendar, today));

		calendar.findViewById(R.id.tv_add_plan).performClick();
		// The add button starts the plan screen for a result, passing the calendar's today string
		// as selectedDate.
		Intent toPlan = shadowOf(calendar).getNextStartedActivityForResult().intent;
		assertEquals(calendar.today, toPlan.getStringExtra("selectedDate"));
		AddPlanActivity plan = Robolectric.buildActivity(AddPlanActivity.class, toPlan).setup().get();
		plan.findViewById(R.id.top_btn_right).performClick();
		// Saving with no picture is refused with a toast before any request.
		assertEquals("请添加衣橱照片", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		// The Intent PublishTest.pick returns for the plan's picture grid opens the wardrobe, and
		// the first item picked there becomes the plan's one picture.
		pickFirstItem(Robolectric.buildActivity(ShowWardrobeActivity.class,
				PublishTest.pick(plan, R.id.gv_pics, 1)).setup().get());
		assertEquals(1, plan.picInfos.size());
		((android.widget.EditText) plan.findViewById(R.id.et_content)).setText("周一上班");
		plan.findViewById(R.id.top_btn_right).performClick();
		waitFor(() -> plan.isFinishing());

		// Hands the calendar the plan screen's result. The calendar then reloads, so today's flag
		// and the plan's area both appear.
		shadowOf(calendar).receiveResult(toPlan, android.app.Activity.RESULT_OK, new Intent());
		waitFor(() -> calendar.gridView.isEnabled() && flag(calendar, today) == android.view.View.VISIBLE);
		waitFor(() -> calendar.scrollView.getVisibility() == android.view.View.VISIBLE);
		// The plan's text comes back as its author name, as item texts do in the wardrobe lists.
		assertEquals("周一上班", calendar.topicListInfo.getAuthorName());
		assertEquals(1, calendar.listView.getAdapter().getCount());

		// another day has no plan; tapping today shows its plan, which opens its collocation
		calendar.gridView.performItemClick(null, calendar.day == 1 ? today + 1 : today - 1, 0);
		assertEquals(android.view.View.VISIBLE, calendar.emptyView.getVisibility());
		calendar.gridView.performItemClick(null, today, 0);
		waitFor(() -> calendar.scrollView.getVisibility() == android.view.View.VISIBLE);
		calendar.findViewById(R.id.tv_open_collocation).performClick();
		// Opening the plan's collocation starts CollocationDetailActivity for a result, carrying
		// the plan topic.
		Intent toDetail = shadowOf(calendar).getNextStartedActivityForResult().intent;
		assertEquals(CollocationDetailActivity.class.getName(), toDetail.getComponent().getClassName());
		assertEquals("周一上班", ((TopicListInfo) toDetail.getParcelableExtra("mTopicListInfo")).getAuthorName());

		// next month and back, the month before, then back to today
		String month = calendar.calendarLayout.getText().toString();
		calendar.findViewById(R.id.iv_next_month).performClick();
		assertTrue(!month.equals(calendar.calendarLayout.getText().toString()));
		calendar.findViewById(R.id.iv_prev_month).performClick();
		assertEquals(month, calendar.calendarLayout.getText().toString());
		// Going next and then back twice lands one month before today's month.
		calendar.findViewById(R.id.iv_prev_month).performClick();
		assertTrue(!month.equals(calendar.calendarLayout.getText().toString()));
		// tv_today returns to today's month. Its plans load again, which brings back today's flag.
		calendar.findViewById(R.id.tv_today).performClick();
		assertEquals(month, calendar.calendarLayout.getText().toString());
		waitFor(() -> calendar.gridView.isEnabled() && flag(calendar, today) == android.view.View.VISIBLE);

		// back on the wardrobe tab from another, the plan is counted
		leaveAndReturn(main);
		// The plan count on the tab is read again when the tab resumes.
		waitFor(() -> ((TextView) tab.findViewById(R.id.tv_plan)).getText().toString().endsWith("(1)"));
	}

	// Builds a fresh cell from the adapter instead of reading the grid's children, so any position
	// can be checked whether or not it has been laid out.
	private static int flag(CalendarActivity calendar, int position) {
		android.view.View cell = calendar.calendarAdapter.getView(position, null, calendar.gridView);
		return cell.findViewById(R.id.iv_plan_flag).getVisibility();
	}
	@Test
	public void composeACollocationFromTags() throws Exception {
		UserInfo2 user = signIn();
		MainTabActivity main = wardrobeTab();
		WardrobeTypeActivity tab = (WardrobeTypeActivity) main.getCurrentActivity();
		tab.findViewById(R.id.tv_Collocation).performClick();
		ShowWardrobeCollActivity colls = Robolectric
				.buildActivity(ShowWardrobeCollActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
		// The list's load is treated as done once its progressDialog field is null. With no
		// collocations yet, the load toasts not_data.
		waitFor(() -> colls.progressDialog == null);
		assertEquals(colls.getString(R.string.not_data), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

		colls.findViewById(R.id.top_btn_right).performClick();
		// The add screen is started for a result, which is later handed back to the list.
		Intent toAdd = shadowOf(colls).getNextStartedActivityForResult().intent;
		AddWardrobeCollActivity add = Robolectric.buildActivity(AddWardrobeCollActivity.class, toAdd).setup().get();
		android.widget.EditText brand = (android.widget.EditText) add.findViewById(R.id.et_brand);
		android.widget.EditText place = (android.widget.EditText) add.findViewById(R.id.et_purchase);
		brand.setText("简衣");
		add.findViewById(R.id.top_btn_right).performClick();
		// Only the brand is filled in, which is one tag, so saving is refused with
		// coll_wardrobe_less before any request.
		assertEquals(add.getString(R.string.coll_wardrobe_less), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

		// two tags, but the save is refused; then one tag again must not pass
		android.content.SharedPreferences login = add.getSharedPreferences("userinfo", 0);
		// A wrong stored password makes the next save, which passes the local check, fail on the
		// backend with the pwd_error toast.
		login.edit().putString("UserPw", "wrong").commit();
		place.setText("湖滨银泰");
		add.findViewById(R.id.top_btn_right).performClick();
		waitFor(() -> add.getString(R.string.pwd_error).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		place.setText("");
		// Back to one tag: the local check must still refuse it after a failed request.
		add.findViewById(R.id.top_btn_right).performClick();
		assertEquals(add.getString(R.string.coll_wardrobe_less), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

		// With the real password restored and a second tag, the save succeeds and the screen
		// finishes.
		login.edit().putString("UserPw", user.getUserPw()).commit();
		place.setText("湖滨银泰");
		add.findViewById(R.id.top_btn_right).performClick();
		waitFor(() -> add.isFinishing());
		// Passes the add screen's own result code to the list, which then reloads.
		shadowOf(colls).receiveResult(toAdd, shadowOf(add).getResultCode(), new Intent());
		waitFor(() -> colls.adapter.getCount() == 1);
		// The collocation's name is its tags joined by a comma, with the brand first.
		assertEquals("简衣,湖滨银泰", ((TopicListInfo) colls.adapter.getItemAt(0)).getAuthorName());
		leaveAndReturn(main);
		waitFor(() -> ((TextView) tab.findViewById(R.id.tv_Collocation)).getText().toString().endsWith("(1)"));
	}
	@Test
	public void pageThroughSavedCollocationsAndOpenOne() throws Exception {
		UserInfo2 user = signIn();
		// 21 collocations of type "7" with no pictures and activity −1, one more than a page of
		// 20.
		for (int i = 0; i < 21; i++) {
			ServerApi.addTopicWithPics(RuntimeEnvironment.getApplication(), user.getUserId() + "", user.getUserPw(),
					"搭配" + i, "杭州", "杭州", new java.util.ArrayList(), 0, -1, "7", 0, 0, "", "", "", "", "", "", "m", "b");
		}
		ShowWardrobeCollActivity colls = Robolectric.buildActivity(ShowWardrobeCollActivity.class).setup().get();
		waitFor(() -> colls.adapter.getCount() == 20);
		// The next page holds the one remaining collocation.
		colls.onLoadMore();
		waitFor(() -> colls.adapter.getCount() == 21);
		// A further page is empty, so the screen toasts data_over and keeps all 21 rows.
		colls.onLoadMore();
		waitFor(() -> colls.getString(R.string.data_over).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
		assertEquals(21, colls.adapter.getCount());
		// A refresh reloads only the first page, so the count goes back to 20.
		colls.onRefresh();
		waitFor(() -> colls.adapter.getCount() == 20);

		// Row 0 is the newest post, the loop's last text (index 20). Its detail opens after
		// background work, so the started Intent is polled.
		colls.adapter.getView(0, null, colls.listView).performClick();
		waitFor(() -> shadowOf(colls).peekNextStartedActivity() != null);
		Intent detail = shadowOf(colls).getNextStartedActivity();
		assertEquals(CollocationDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("搭配20", ((TopicListInfo) detail.getParcelableExtra("mTopicListInfo")).getAuthorName());
	}
	@Test
	public void filterBySeasonThenOpenAnItem() throws Exception {
		UserInfo2 user = signIn();
		addItem(user, 1, 1, "春款外套");
		// Two items of dress type 1, in seasons 1 and 4. The screen opens on page 1 and is
		// expected to show both.
		addItem(user, 1, 4, "羽绒服");
		org.robolectric.android.controller.ActivityController<ShowWardrobeActivity> screen = Robolectric
				.buildActivity(ShowWardrobeActivity.class, new Intent().putExtra("WardrobeType", 1).putExtra("ViewPageNum", 1))
				.setup();
		ShowWardrobeActivity wardrobe = screen.get();
		waitFor(() -> WardrobeFragment.getInstance() != null && WardrobeFragment.getInstance().adapter.getCount() == 2);

		android.view.ViewGroup seasons = (android.view.ViewGroup) wardrobe.findViewById(R.id.ll_season);
		// Child 4 of the season row filters to season 4. Only that item remains, and the screen's
		// seasonName becomes the winter string.
		seasons.getChildAt(4).performClick();
		waitFor(() -> WardrobeFragment.getInstance().adapter.getCount() == 1);
		assertEquals("羽绒服", WardrobeFragment.getInstance().adapter.getTopic(0).getAuthorName());
		assertEquals(wardrobe.getString(R.string.winter), wardrobe.seasonName);

		// A fresh cell for the one remaining item. Its image opens the item's detail after
		// background work.
		android.view.View cell = WardrobeFragment.getInstance().adapter.getView(0, null, wardrobe.viewPager);
		cell.findViewById(R.id.image_view).performClick();
		waitFor(() -> shadowOf(wardrobe).peekNextStartedActivity() != null);
		Intent detail = shadowOf(wardrobe).getNextStartedActivity();
		assertEquals(CollocationDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("羽绒服", ((TopicListInfo) detail.getParcelableExtra("mTopicListInfo")).getAuthorName());
		// leaving the wardrobe drops the season filter
		screen.pause().stop().destroy();
		assertEquals(0, WardrobeFragment.category);
	}

	@Test
	public void anotherUsersWardrobeAndAddingWhileLoggedOut() throws Exception {
		UserInfo2 other = signIn();
		addItem(other, 1, 2, "夹克");
		// The item is added while signed in, then the stored login is cleared, so the rest of the
		// test runs logged out.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", 0).edit().clear().commit();

		// from their profile
		UserinfoActivity profile = FoundMeSteps.open(UserinfoActivity.class,
				new Intent().putExtra("personid", other.getUserId()));
		// The profile loads its user in the background, and its wardrobe entry is tapped only
		// after that.
		waitFor(() -> profile.userInfo != null);
		profile.findViewById(R.id.ll_wardrobe).performClick();
		ShowWardrobeActivity theirs = FoundMeSteps.next(profile, ShowWardrobeActivity.class);
		waitFor(() -> WardrobeFragment.getInstance() != null && WardrobeFragment.getInstance().adapter.getCount() == 1);
		assertEquals("夹克", WardrobeFragment.getInstance().adapter.getTopic(0).getAuthorName());
		// Another user's wardrobe hides the add button.
		assertEquals(android.view.View.GONE, theirs.findViewById(R.id.top_btn_right).getVisibility());

		// Opened with only a type extra; while logged out, its add button leads to LoginActivity
		// instead.
		ShowWardrobeActivity mine = Robolectric.buildActivity(ShowWardrobeActivity.class,
				new Intent().putExtra("WardrobeType", 1)).setup().get();
		mine.findViewById(R.id.top_btn_right).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
	}
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void planASavedCollocation() throws Exception {
		UserInfo2 user = signIn();
		// One collocation of three pictures: red, green and blue.
		ServerApi.addTopicWithPics(RuntimeEnvironment.getApplication(), user.getUserId() + "", user.getUserPw(), "通勤",
				"杭州", "杭州", Arrays.asList(photo(Color.RED), photo(Color.GREEN), photo(Color.BLUE)), 0, -1, "7", 0, 0,
				"", "", "", "", "", "", "m", "b");
		// The plan screen for a fixed date. Cell 0 of its picture grid opens the collocation list
		// in select mode.
		AddPlanActivity plan = Robolectric.buildActivity(AddPlanActivity.class,
				new Intent().putExtra("selectedDate", "2026-3-9")).setup().get();
		Intent toColls = PublishTest.pick(plan, R.id.gv_pics, 0);
		assertTrue(toColls.getBooleanExtra("IsSelected", false));
		ShowWardrobeCollActivity colls = Robolectric.buildActivity(ShowWardrobeCollActivity.class, toColls).setup().get();
		waitFor(() -> colls.adapter.getCount() == 1);
		colls.adapter.getView(0, null, colls.listView).performClick();
		// In select mode, a row click finishes the list with the chosen collocation as its result,
		// which is handed to the plan.
		assertTrue(colls.isFinishing());
		shadowOf(plan).receiveResult(toColls, shadowOf(colls).getResultCode(), shadowOf(colls).getResultIntent());
		// the collocation's pictures but its cover, in their order
		assertEquals(2, plan.picInfos.size());
		// Waits until three bitmaps are loaded before saving.
		waitFor(() -> plan.bitmapList.size() == 3);
		plan.findViewById(R.id.top_btn_right).performClick();
		waitFor(() -> plan.isFinishing());
		// The saved plan is listed under the month of its selectedDate, written with a two-digit
		// month.
		List plans = ServerApi.getUserPlan(user.getUserId(), "2026-03");
		assertEquals(1, plans.size());
	}
}
