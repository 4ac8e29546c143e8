/*
 * Robolectric tests that walk each composer screen from picking pictures to posting, then read the
 * result back through ServerApi. Each test signs in and builds every screen by hand from the
 * intent the previous one started. It fires clicks on views directly, and it idles the main looper
 * or polls with waitFor where work finishes later. pick is the shared way into the picture picker;
 * the tests use entry 0 for the camera, 1 for the album and 2 for the wardrobe. userTopics then
 * fetches what was posted, and the assertions check which composer field lands in which
 * TopicListInfo getter.
 */
package com.calretor.chumenla.activity;

import static com.calretor.chumenla.activity.PublishTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.collocation.WardrobeFragment;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.data.UserInfo2;

import java.awt.Color;
import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Posting topics, plans and wardrobe items with pictures from the album, the camera and the
 * wardrobe, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishTest extends TestIsolation {

	/** The topics of a user of one type, newest first, as the stand-in lists them. */
	static List userTopics(UserInfo2 user, String type) {
		// The numeric id is turned into a string and passed as both of the first two arguments;
		// the other arguments are fixed, so for a given type the call always asks for the same
		// first page, and callers take element 0 as the newest.
		String uid = user.getUserId() + "";
		return ServerApi.getUserTopics(uid, uid, 0, "", type, 0, 0);
	}

	/** Opens the picture picker from the composer's add tile and chooses entry {@code which}. */
	static Intent pick(Activity composer, int gridId, int which) {
		GridView grid = (GridView) composer.findViewById(gridId);
		// The add tile is the adapter's last item, so with no pictures yet it is position 0, and
		// with two pictures it is position 2.
		int last = grid.getAdapter().getCount() - 1;
		// getChildAt uses the adapter position as a child index, which holds only while every item
		// of the grid is laid out as a child.
		grid.performItemClick(grid.getChildAt(last), last, 0);
		// The tile click must have shown an AlertDialog, or getLatestAlertDialog returns a stale
		// or null dialog.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		// getNextStartedActivity removes the intent from the shadow's queue, so each call returns
		// the next intent that has not been read yet.
		return shadowOf(composer).getNextStartedActivity();
	}

	/**
	 * These shadows let the real tab host and activity group logic run, so main.getCurrentActivity
	 * below returns a live feed screen.
	 */
	@Test
	@Config(shadows = { RealTabShadows.RealTabHost.class, RealTabShadows.RealTabSpec.class,
			RealTabShadows.RealTabActivity.class, RealTabShadows.RealActivityGroup.class,
			RealTabShadows.TabActivityManager.class })
	public void postATopicWithTwoAlbumPhotosAndACameraPhoto() throws Exception {
		UserInfo2 user = signIn();
		// Two photos go in the Camera bucket and one in Screenshots, so the album list shows two
		// buckets (checked below).
		File red = photo(Color.RED), blue = photo(Color.BLUE), green = photo(Color.GREEN);
		FakeMediaProvider.photos.clear();
		FakeMediaProvider.photos.add(new String[] { "Camera", red.getPath() });
		FakeMediaProvider.photos.add(new String[] { "Camera", blue.getPath() });
		FakeMediaProvider.photos.add(new String[] { "Screenshots", green.getPath() });
		// Registered under the "media" authority so that the album screens' queries are answered
		// from FakeMediaProvider.photos.
		Robolectric.setupContentProvider(FakeMediaProvider.class, "media");

		// the first tab's add button
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		TestIsolation.quiet();
		ShowCollocationActivity feed = (ShowCollocationActivity) main.getCurrentActivity();
		feed.findViewById(R.id.top_btn_right).performClick();
		AddTopicActivity composer = Robolectric
				.buildActivity(AddTopicActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
		// Waits until the composer has filled its tips text before any click is made on it.
		waitFor(() -> composer.tipsText.getText().length() > 0);

		// no picture yet
		composer.findViewById(R.id.top_btn_right).performClick();
		// Posting with no picture only shows a toast; the composer stays open.
		assertEquals("请添加要秀的靓照", ShadowToast.getTextOfLatestToast());

		Intent toAlbums = pick(composer, R.id.gridview_pics, 1);
		AlbumImageListActivity albums = Robolectric.buildActivity(AlbumImageListActivity.class, toAlbums).setup().get();
		ListView list = albums.getListView();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Camera", list.getAdapter().getItem(0));
		list.performItemClick(null, 0, 0);
		AlbumImageGridActivity grid = Robolectric
				.buildActivity(AlbumImageGridActivity.class, shadowOf(albums).getNextStartedActivity()).setup().get();
		GridView photos = (GridView) grid.findViewById(R.id.gv_album);
		// Ticks the first two cells, the two Camera photos.
		for (int i = 0; i < 2; i++) {
			((ToggleButton) photos.getChildAt(i).findViewById(R.id.toggle_button)).performClick();
		}
		// The counter reads selected over limit: two ticked of at most eight.
		assertEquals("2/8", grid.countText.getText().toString());
		// the second unticked from the thumbnail strip; back to the albums keeps the first
		grid.chooseLayout.getChildAt(1).performClick();
		assertEquals("1/8", grid.countText.getText().toString());
		// The selection outlives the grid screen: after going back to the albums and reopening
		// Camera, the counter still reads 1/8.
		grid.findViewById(R.id.top_btn_left).performClick();
		albums = Robolectric.buildActivity(AlbumImageListActivity.class, shadowOf(grid).getNextStartedActivity())
				.setup().get();
		albums.getListView().performItemClick(null, 0, 0);
		grid = Robolectric.buildActivity(AlbumImageGridActivity.class, shadowOf(albums).getNextStartedActivity())
				.setup().get();
		assertEquals("1/8", grid.countText.getText().toString());
		photos = (GridView) grid.findViewById(R.id.gv_album);
		((ToggleButton) photos.getChildAt(1).findViewById(R.id.toggle_button)).performClick();
		assertEquals("2/8", grid.countText.getText().toString());
		// Done hands the selection to the composer; idling the looper delivers it before picInfos
		// is checked.
		grid.findViewById(R.id.btn_done).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(2, composer.picInfos.size());

		// a third photo from the camera: the capture intent is answered with an image file
		Intent capture = pick(composer, R.id.gridview_pics, 0);
		assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
		// The result intent below carries no data, so the picture must already be in cameraFile
		// when the result arrives.
		java.nio.file.Files.copy(photo(Color.MAGENTA).toPath(), composer.cameraFile.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		shadowOf(composer).receiveResult(capture, Activity.RESULT_OK, new Intent());
		// Two album photos plus one camera photo gives three.
		assertEquals(3, composer.picInfos.size());

		// pictures but no scene
		composer.findViewById(R.id.top_btn_right).performClick();
		// The scene is checked only after pictures are present.
		assertEquals("请选择场景", ShadowToast.getTextOfLatestToast());

		GridView scenes = (GridView) composer.findViewById(R.id.addtopic_grid);
		scenes.performItemClick(scenes.getChildAt(1), 1, 0);
		((EditText) composer.findViewById(R.id.summary)).setText("周末的搭配");
		composer.findViewById(R.id.top_btn_right).performClick();
		// The composer finishes only once the post has gone through, so the reads below see the
		// new topic.
		waitFor(() -> composer.isFinishing());

		TopicListInfo posted = (TopicListInfo) userTopics(user, "0").get(0);
		// The summary text comes back through getAuthorName.
		assertEquals("周末的搭配", posted.getAuthorName());
		TopicListInfo detail = ServerApi.getTopicDetail(RuntimeEnvironment.getApplication(), user.getUserId() + "",
				posted.getTopicId() + "", "0");
		// The preview text is a comma-separated list with one entry per uploaded picture: 3 here.
		assertEquals(3, detail.getPreviewText().split(",").length);
		assertServed(detail.getPreviewText());

		// the feed's newest page lists it
		waitFor(() -> {
			// The fragment's view is null until it is created, so the poll returns false rather
			// than failing until the page exists.
			android.view.View page = feed.pagerAdapter.getItem(0).getView();
			android.widget.ListAdapter rows = page == null ? null
					: ((com.calretor.chumenla.view.xlist.PinterestView) page.findViewById(R.id.pinterList)).getAdapter();
			for (int i = 0; rows != null && i < rows.getCount(); i++) {
				Object row = rows.getItem(i);
				if (row instanceof TopicListInfo && ((TopicListInfo) row).getTopicId() == posted.getTopicId()) return true;
			}
			return false;
		});
	}
	@Test
	public void addAnAllSeasonWardrobeItemWithACameraPhoto() throws Exception {
		UserInfo2 user = signIn();
		// With ViewPageNum 4 the composer opens on the shoes category, as the next assertion
		// shows.
		Intent open = new Intent().putExtra("WardrobeType", 1).putExtra("ViewPageNum", 4);
		ShowWardrobeActivity wardrobe = Robolectric.buildActivity(ShowWardrobeActivity.class, open).setup().get();
		wardrobe.findViewById(R.id.top_btn_right).performClick();
		org.robolectric.android.controller.ActivityController<AddWardrobeActivity> screen = Robolectric
				.buildActivity(AddWardrobeActivity.class, shadowOf(wardrobe).getNextStartedActivity()).setup();
		assertEquals(wardrobe.getString(R.string.show_shoes), screen.get().classifyText.getText().toString());

		// camera: the capture intent is answered with an image file, after the system has
		// recreated the screen while the camera was open
		Intent capture = pick(screen.get(), R.id.gv_pics, 0);
		assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
		// The file is written before the recreate, so the new instance must still point at the
		// same cameraFile to pick up the photo.
		java.nio.file.Files.copy(photo(Color.MAGENTA).toPath(), screen.get().cameraFile.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// The result is delivered to the recreated instance, not to the screen that launched the
		// camera.
		AddWardrobeActivity composer = screen.recreate().get();
		shadowOf(composer).receiveResult(capture, Activity.RESULT_OK, new Intent());
		assertEquals(1, composer.picInfos.size());

		// the category wheel turned back by one, from shoes to skirts
		composer.findViewById(R.id.rl_classify).performClick();
		// Idling lets the category dialog appear before it is fetched.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		android.app.Dialog categories = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		android.view.View wheel = categories.findViewById(R.id.wv_height);
		// A downward drag of one fifth of the wheel's height turns it back one step, from shoes to
		// skirts.
		com.calretor.chumenla.view.TouchSteps.drag(wheel, 10, wheel.getHeight() / 2f,
				wheel.getHeight() / 2f + wheel.getHeight() / 5f);
		// Two seconds of looper time let the wheel settle on its item before confirming.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		categories.findViewById(R.id.img_confirm).performClick();
		assertEquals(wardrobe.getString(R.string.show_skirt), composer.classifyText.getText().toString());

		composer.findViewById(R.id.rl_season).performClick();
		android.app.Dialog seasons = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// Confirming without moving the wheel keeps season 0, the all-season value.
		seasons.findViewById(R.id.img_confirm).performClick();
		assertEquals(0, composer.seasonId);
		composer.findViewById(R.id.rl_buy_time).performClick();
		// The purchase-time dialog is confirmed at its default; the shown text is kept to compare
		// with the stored value.
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.img_confirm).performClick();
		String bought = composer.buyTimeText.getText().toString();
		composer.priceInput.setText("199");
		composer.descriptionInput.setText("百褶裙");
		composer.brandInput.setText("小店");
		composer.purchaseInput.setText("湖滨");
		composer.findViewById(R.id.top_btn_right).performClick();
		waitFor(() -> composer.isFinishing());
		// the skirts page shows it
		wardrobe.tagContainer.getChildAt(2).performClick();
		waitFor(() -> WardrobeFragment.getInstance().adapter.getCount() == 1);

		TopicListInfo item = (TopicListInfo) userTopics(user, "5").get(0);
		TopicListInfo detail = ServerApi.getTopicDetail(RuntimeEnvironment.getApplication(), user.getUserId() + "",
				item.getTopicId() + "", "5");
		// Field mapping in the stored item: description in authorName, season in score, brand in
		// authorIcon, price in extra1, place of purchase in extra2, purchase time in extra3.
		assertEquals("百褶裙", detail.getAuthorName());
		assertEquals(0, detail.getScore());
		assertEquals("小店", detail.getAuthorIcon());
		assertEquals("199", detail.getExtra1());
		assertEquals("湖滨", detail.getExtra2());
		assertEquals(bought, detail.getExtra3());
		assertServed(detail.getPreviewText());
		// The last brand entered is also remembered in the "wardrobe" preferences.
		assertEquals("小店", RuntimeEnvironment.getApplication().getSharedPreferences("wardrobe", 0).getString("brand", ""));
	}
	@Test
	public void joinAnActivityWithAWardrobePicture() throws Exception {
		UserInfo2 user = signIn();
		// Seeds one type "5" wardrobe item so the wardrobe picker lists exactly one cell.
		ServerApi.addTopicWithPics(RuntimeEnvironment.getApplication(), user.getUserId() + "", user.getUserPw(),
				"风衣", "杭州", "杭州", java.util.Arrays.asList(photo(Color.PINK)), 0, 0, "5", 1, 3, "", "", "", "", "",
				"", "m", "b");
		AddTopicActivity composer = Robolectric.buildActivity(AddTopicActivity.class).setup().get();

		// wardrobe pick mode: tick, untick from the strip, tick again, confirm
		ShowWardrobeActivity wardrobe = Robolectric
				.buildActivity(ShowWardrobeActivity.class, pick(composer, R.id.gridview_pics, 2)).setup().get();
		waitFor(() -> WardrobeFragment.getInstance() != null && WardrobeFragment.getInstance().adapter.getCount() == 1);
		// The first cell is built straight from the adapter, with the pager as its parent, and its
		// toggle is clicked.
		android.view.View cell = WardrobeFragment.getInstance().adapter.getView(0, null, wardrobe.viewPager);
		ToggleButton tick = (ToggleButton) cell.findViewById(R.id.toggle_button);
		tick.performClick();
		// selectedPics is a static field, so the selection belongs to the class rather than to
		// this screen instance.
		assertEquals(1, ShowWardrobeActivity.selectedPics.size());
		// Clicking the picture in the strip removes it from the selection and also unchecks the
		// cell's toggle.
		wardrobe.tabLayout.getChildAt(0).performClick();
		assertEquals(0, ShowWardrobeActivity.selectedPics.size());
		assertTrue(!tick.isChecked());
		tick.performClick();
		wardrobe.findViewById(R.id.btn_pick_confirm).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, composer.picInfos.size());
		assertTrue(composer.tags.contains("/business/"));
		// Waits until the bitmap at position 0 is wider than one pixel.
		waitFor(() -> ((android.graphics.Bitmap) composer.picBitmaps.get(0)).getWidth() > 1);

		// join the running activity, clear it, join again
		composer.findViewById(R.id.rl_join_activity).performClick();
		// The list is started for a result, so its result intent can be fed back to the composer
		// by hand.
		Intent toList = shadowOf(composer).getNextStartedActivityForResult().intent;
		ShowAcListActivity acList = Robolectric.buildActivity(ShowAcListActivity.class, toList).setup().get();
		ListView acs = (ListView) acList.findViewById(R.id.lv_activity);
		waitFor(() -> acs.getAdapter() != null && acs.getAdapter().getCount() == 1);
		acs.performItemClick(null, 0, 0);
		// The chosen activity's id, 900, arrives through the result intent.
		shadowOf(composer).receiveResult(toList, Activity.RESULT_OK, shadowOf(acList).getResultIntent());
		assertEquals(900, composer.topicId);
		// The delete button clears the joined activity back to 0; feeding the same result again
		// joins it once more.
		composer.deleteButton.performClick();
		assertEquals(0, composer.topicId);
		shadowOf(composer).receiveResult(toList, Activity.RESULT_OK, shadowOf(acList).getResultIntent());

		GridView scenes = (GridView) composer.findViewById(R.id.addtopic_grid);
		scenes.performItemClick(scenes.getChildAt(0), 0, 0);
		composer.findViewById(R.id.top_btn_right).performClick();
		waitFor(() -> composer.isFinishing());
		TopicListInfo posted = (TopicListInfo) userTopics(user, "0").get(0);
		TopicListInfo detail = ServerApi.getTopicDetail(RuntimeEnvironment.getApplication(), user.getUserId() + "",
				posted.getTopicId() + "", "0");
		// The joined activity's id is stored as the posted topic's share count.
		assertEquals(900, detail.getShareCount());
		assertEquals(1, detail.getPreviewText().split(",").length);
	}
	@Test
	public void postAJZTopicAfterPreviewingItsPictures() throws Exception {
		UserInfo2 user = signIn();
		ServerApi.addTopicWithPics(RuntimeEnvironment.getApplication(), user.getUserId() + "", user.getUserPw(),
				"夹克", "杭州", "杭州", java.util.Arrays.asList(photo(Color.CYAN)), 0, 0, "5", 1, 4, "", "", "", "", "",
				"", "m", "b");
		// a list of these topics that was closed before the post is not reloaded
		Robolectric.buildActivity(ShowJZTopicActivity.class).setup().destroy();
		AddJZTopicActivity composer = Robolectric.buildActivity(AddJZTopicActivity.class).setup().get();
		GridView pics = (GridView) composer.findViewById(R.id.gv_pics);

		// a wardrobe picture, previewed and deleted after confirming: its URL is no longer sent
		WardrobeTest.pickFirstItem(Robolectric.buildActivity(ShowWardrobeActivity.class,
				pick(composer, R.id.gv_pics, 2)).setup().get());
		// Picking a wardrobe item fills the location text; deleting the picture empties it again.
		assertTrue(composer.locationText.length() > 0);
		// Clicking a picture rather than the add tile opens the preview pager.
		pics.performItemClick(pics.getChildAt(0), 0, 0);
		PreviewImagePagerActivity preview = Robolectric
				.buildActivity(PreviewImagePagerActivity.class, shadowOf(composer).getNextStartedActivity()).setup().get();
		preview.findViewById(R.id.top_text_right).performClick();
		// Deleting in the preview asks for confirmation; the positive button removes the picture
		// and idling lets the composer see the change.
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(0, composer.picInfos.size());
		assertEquals("", composer.locationText);

		// a camera photo, rotated and saved in the preview: the saved square replaces it
		Intent capture = pick(composer, R.id.gv_pics, 0);
		java.nio.file.Files.copy(photo(Color.YELLOW).toPath(), composer.photoFile.toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		shadowOf(composer).receiveResult(capture, Activity.RESULT_OK, new Intent());
		// The camera path is kept to show that saving in the preview swaps in a new file.
		String taken = composer.picInfos.get(0).getPath();
		pics.performItemClick(pics.getChildAt(0), 0, 0);
		preview = Robolectric.buildActivity(PreviewImagePagerActivity.class, shadowOf(composer).getNextStartedActivity())
				.setup().get();
		// Rotate left, then save; the preview finishes once the rotated copy is written.
		preview.findViewById(R.id.imagefilter_crop_left).performClick();
		preview.findViewById(R.id.imagefilter_crop_save).performClick();
		final PreviewImagePagerActivity shown = preview;
		waitFor(() -> shown.isFinishing());
		assertEquals(1, composer.picInfos.size());
		assertTrue(!taken.equals(composer.picInfos.get(0).getPath()));

		EditText text = (EditText) composer.findViewById(R.id.et_content);
		text.setText("冷");
		composer.findViewById(R.id.top_btn_right).performClick();
		// A one-character text is rejected with a length toast; the four-character text below
		// passes.
		assertEquals("长度不能少于2个字", ShadowToast.getTextOfLatestToast());
		text.setText("今天好冷");
		composer.findViewById(R.id.top_btn_right).performClick();
		waitFor(() -> composer.isFinishing());
		TopicListInfo posted = (TopicListInfo) userTopics(user, "4").get(0);
		assertEquals("今天好冷", posted.getAuthorName());
		TopicListInfo detail = ServerApi.getTopicDetail(RuntimeEnvironment.getApplication(), user.getUserId() + "",
				posted.getTopicId() + "", "4");
		assertEquals(1, detail.getPreviewText().split(",").length);
		assertServed(detail.getPreviewText());
	}
	@Test
	public void picturesForATopicStayOutOfTheActivityReplyBox() throws Exception {
		UserInfo2 user = signIn();
		ServerApi.addTopicWithPics(RuntimeEnvironment.getApplication(), user.getUserId() + "", user.getUserPw(),
				"短靴", "杭州", "杭州", java.util.Arrays.asList(photo(Color.GRAY)), 0, 0, "5", 1, 4, "", "", "", "", "",
				"", "m", "b");
		// Reads activity 900 as type "2" and hands it to the detail screen as the mTopicListInfo
		// extra.
		TopicListInfo event = ServerApi.getTopicDetail(RuntimeEnvironment.getApplication(), user.getUserId() + "",
				"900", "2");
		AcDetailActivity detail = Robolectric
				.buildActivity(AcDetailActivity.class, new Intent().putExtra("mTopicListInfo", event)).setup().get();
		// Join opens a topic composer from the activity detail screen.
		detail.findViewById(R.id.tv_join).performClick();
		AddTopicActivity composer = Robolectric
				.buildActivity(AddTopicActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		WardrobeTest.pickFirstItem(Robolectric.buildActivity(ShowWardrobeActivity.class,
				pick(composer, R.id.gridview_pics, 2)).setup().get());
		assertEquals(1, composer.picInfos.size());
		// The wardrobe picture reaches the composer only; the detail screen's picture list stays
		// empty.
		assertEquals(0, detail.picList.size());
	}
}
