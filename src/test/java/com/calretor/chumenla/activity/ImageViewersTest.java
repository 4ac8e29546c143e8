/*
 * Robolectric tests run in NATIVE graphics mode so bitmaps carry real pixels. They check what the
 * crop screen returns when confirmed and when cancelled, which picture the gallery pager's save
 * button writes, and the gallery's double-tap zoom. A last test checks that a tap closes the
 * full-screen avatar viewer. Saved files are collected by FakeMediaProvider, and the colour checks
 * read the middle pixel of each saved JPEG.
 */
package com.calretor.chumenla.activity;

import static com.calretor.chumenla.activity.PublishTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.data.UserInfo2;

import java.awt.Color;
import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The crop screen and the full-screen picture viewers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewersTest extends TestIsolation {

	/** The crop screen as profile editing opens it for a background (picType 2). */
	private static Intent cropIntent(File photo) {
		// Builds the Intent that opens the crop screen on the given photo file, with the path,
		// isSetResult and picType 2 extras.
		return new Intent().putExtra("path", photo.getPath()).putExtra("isSetResult", true).putExtra("picType", 2);
	}

	@Test
	public void cropABackgroundThenCancelAnother() throws Exception {
		signIn();
		ImageFilterCropActivity crop = Robolectric.buildActivity(ImageFilterCropActivity.class,
				cropIntent(photo(Color.RED))).setup().get();
		// The top-right text confirms the crop. The screen finishes with RESULT_OK and a "path"
		// extra naming a non-empty saved file.
		crop.findViewById(R.id.top_text_right).performClick();
		waitFor(() -> crop.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		String saved = shadowOf(crop).getResultIntent().getStringExtra("path");
		assertTrue(new File(saved).length() > 0);

		ImageFilterCropActivity other = Robolectric.buildActivity(ImageFilterCropActivity.class,
				cropIntent(photo(Color.BLUE))).setup().get();
		other.findViewById(R.id.top_btn_left).performClick();
		// The back button does not finish the screen at once: it raises a dialog, and only its
		// positive button ends the screen with RESULT_CANCELED.
		assertTrue(!other.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> other.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
	}
	@Test
	public void saveTheShownPictureOfTheGallery() throws Exception {
		UserInfo2 user = signIn();
		// The three photos are red, blue and green, in that order. Gallery pages 0 and 1 are then
		// expected to save red and blue.
		ServerApi.addTopicWithPics(RuntimeEnvironment.getApplication(), user.getUserId() + "", user.getUserPw(), "三张",
				"杭州", "杭州", Arrays.asList(photo(Color.RED), photo(Color.BLUE), photo(Color.GREEN)), 0, -1, "0", 0, 0,
				"", "", "", "", "", "", "m", "b");
		TopicListInfo topic = (TopicListInfo) PublishTest.userTopics(user, "0").get(0);
		// The topic's preview text is a comma-separated list of picture URLs. Each "t_business"
		// part is replaced with "business" before splitting, and the resulting list is handed to
		// the gallery.
		String[] urls = ServerApi.getTopicDetail(RuntimeEnvironment.getApplication(), user.getUserId() + "",
				topic.getTopicId() + "", "0").getPreviewText().replace("t_business", "business").split(",");
		// The fake provider is registered under the "media" authority, so the gallery's saves land
		// in it. saved is static and is cleared so that index 0 is this test's first save.
		Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
		FakeMediaProvider.saved.clear();

		Intent open = new Intent().putExtra("images", urls).putExtra("image_index", 0);
		GestureImagePagerActivity gallery = Robolectric.buildActivity(GestureImagePagerActivity.class, open).setup().get();
		ViewPager pager = (ViewPager) gallery.findViewById(R.id.pager);
		assertEquals(0, pager.getCurrentItem());
		// the shown page and its neighbour load; their download buttons show when loaded
		waitFor(() -> pager.getChildCount() == 2 && visibleDownloads(pager) == 2);
		shownPage(pager).findViewById(R.id.iv_download).performClick();
		assertEquals(1, FakeMediaProvider.saved.size());
		int c = middleOfSaved(0);
		// The thresholds leave room for JPEG's colour loss while still telling red from blue.
		assertTrue("red expected: " + Integer.toHexString(c), android.graphics.Color.red(c) > 200
				&& android.graphics.Color.blue(c) < 80);

		// a double tap zooms the shown picture to twice its fitted size
		android.widget.ImageView picture = (android.widget.ImageView) shownPage(pager).findViewById(R.id.image);
		float[] m = new float[9];
		picture.getImageMatrix().getValues(m);
		// MSCALE_X is the horizontal scale at which the picture was fitted to the screen.
		float fitted = m[android.graphics.Matrix.MSCALE_X];
		com.calretor.chumenla.view.TouchSteps.tap(picture, 20, 20);
		// Advancing the clock by 60 ms keeps the second tap within the double-tap window. The two
		// taps therefore count as one double tap, which doubles the scale.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(60));
		com.calretor.chumenla.view.TouchSteps.tap(picture, 20, 20);
		picture.getImageMatrix().getValues(m);
		assertEquals(2 * fitted, m[android.graphics.Matrix.MSCALE_X], 0.01f);
		// The gallery stays open after the taps, unlike the avatar viewer below, which a single
		// tap closes.
		assertTrue(!gallery.isFinishing());

		// swiped on to the second picture, its save takes the blue one
		pager.setCurrentItem(1, false);
		// At index 1 the pager holds three pages: the one before, the shown one and the one after.
		// All three download buttons must be visible before the save.
		waitFor(() -> pager.getChildCount() == 3 && visibleDownloads(pager) == 3);
		shownPage(pager).findViewById(R.id.iv_download).performClick();
		c = middleOfSaved(1);
		assertTrue("blue expected: " + Integer.toHexString(c), android.graphics.Color.blue(c) > 200
				&& android.graphics.Color.red(c) < 80);
	}

	/**
	 * The shown page is the child whose left edge equals the pager's scroll offset. Returns null
	 * if no page lines up, for example in the middle of a scroll.
	 */
	private static View shownPage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page.getLeft() - pager.getScrollX() == 0) return page;
		}
		return null;
	}

	/**
	 * Decodes the saved JPEG at the given index of FakeMediaProvider.saved and returns the colour
	 * of its middle pixel. For a 5-by-3 picture, integer division picks x 2, y 1.
	 */
	private static int middleOfSaved(int index) throws Exception {
		byte[] jpeg = java.nio.file.Files.readAllBytes(FakeMediaProvider.saved.get(index).toPath());
		Bitmap savedPicture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		return savedPicture.getPixel(savedPicture.getWidth() / 2, savedPicture.getHeight() / 2);
	}

	/**
	 * Counts the pager's child pages whose download button is visible; a page shows its button
	 * once its picture has loaded.
	 */
	private static int visibleDownloads(ViewPager pager) {
		int n = 0;
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).findViewById(R.id.iv_download).getVisibility() == View.VISIBLE) n++;
		}
		return n;
	}
	@Test
	public void viewAnAvatarFullScreen() throws Exception {
		// from the avatar on a user's profile
		UserinfoActivity profile = FoundMeSteps.open(UserinfoActivity.class, new Intent().putExtra("personid", 20001));
		// The avatar's click needs the profile's user info, so the test waits for it to load
		// first.
		waitFor(() -> profile.userInfo != null);
		profile.findViewById(R.id.user_info_head_avatar).performClick();
		GestureImageFaceActivity face = FoundMeSteps.next(profile, GestureImageFaceActivity.class);
		// The hidden loading bar means the avatar picture has loaded.
		waitFor(() -> face.loadingBar.getVisibility() == View.GONE);
		// a tap on the picture closes it
		View picture = face.findViewById(R.id.image);
		com.calretor.chumenla.view.TouchSteps.tap(picture, 20, 20);
		// A single tap is only confirmed once the double-tap timeout of the gesture detector has
		// passed. Idling 500 ms lets that happen, so the viewer is finishing before the check.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		assertTrue(face.isFinishing());
	}
}
