/*
 * Opens AddressWheelDialog on a stored province and city, then drags the province wheel by one row
 * with real touch events. It waits out the settling scroll by polling the dialog's scrolling flag,
 * then presses confirm and checks the pair handed to the listener. It reads the dialog's
 * package-visible fields directly, both the wheels and the per-province city array ids, to learn
 * what the city wheel shows.
 */
package com.calretor.chumenla.view.wheel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.calretor.chumenla.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddressWheelDialogTest {

	/**
	 * Set by the listener on confirm and null until then.
	 */
	private String picked;

	/**
	 * Opened on a stored province and city, the wheels start there. Once the province wheel is
	 * dragged on by one and stops, the city wheel lists that province's cities, and confirm
	 * hands on the new province with its first city.
	 */
	@Test
	public void citiesFollowTheProvinceAndConfirmHandsBothOn() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AddressWheelDialog dialog = new AddressWheelDialog(activity, R.style.dialog, "浙江", "宁波",
				new StringPairListener() {
					@Override
					public void onItemSelected(String district, String city) {
						picked = district + " " + city;
					}
				});
		dialog.show();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("宁波", cityShown(dialog));

		WheelView wheel = dialog.districtWheel;
		// One fifth of the wheel's height is taken as one row. The drag below moves up by exactly
		// that much, from 3 rows to 2.
		int row = wheel.getHeight() / 5;
		long t = SystemClock.uptimeMillis();
		wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 3 * row, 0));
		wheel.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 2 * row, 0));
		// A still hold of about a second before the up leaves the release without speed, so the
		// drag alone decides how far the wheel moves.
		wheel.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 2 * row, 0));
		wheel.onTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 10, 2 * row, 0));
		// Steps the main looper one task at a time, sleeping 10 ms between steps so time-based
		// scrolling advances. It stops once the dialog clears scrolling, or after 100 rounds,
		// about one second.
		for (int i = 0; i < 100 && dialog.scrolling; i++) {
			SystemClock.sleep(10);
			shadowOf(Looper.getMainLooper()).runOneTask();
		}

		// Confirm is pressed only after scrolling ends, so the listener gets the settled province
		// with its first city.
		dialog.findViewById(R.id.img_confirm).performClick();
		assertEquals("安徽 合肥", picked);
	}

	private String cityShown(AddressWheelDialog dialog) {
		// Picks the string array of the province now current on the district wheel through
		// cityArrayIds, then indexes it by the city wheel's position.
		String cities[] = dialog.context.getResources().getStringArray(dialog.cityArrayIds[dialog.districtWheel.getCurrentItem()]);
		return cities[dialog.cityWheel.getCurrentItem()];
	}
}
