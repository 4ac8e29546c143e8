/*
 * Drags a numeric WheelView over 100 to 120 by a little more than two rows with real touch events,
 * then pumps the main looper until the scrolling listener reports finished. It checks that the
 * current item, the change listener's last value, the started and finished pair, and the leftover
 * scroll offset all agree on a settled move of two items.
 */
package com.calretor.chumenla.view.wheel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calretor.chumenla.view.wheel.adapters.NumericWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

	/**
	 * A finger dragged up by a bit more than two rows and lifted: the wheel settles two items
	 * on, and the change listeners and the scrolling listeners hear of it.
	 */
	@Test
	public void dragByTwoItemsMakesTheItemTwoOnCurrent() {
		WheelView wheel = new WheelView(RuntimeEnvironment.getApplication(), null);
		wheel.setViewAdapter(new NumericWheelAdapter(RuntimeEnvironment.getApplication(), 100, 120));
		wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		wheel.layout(0, 0, 300, wheel.getMeasuredHeight());
		// Starting at index 5, a move of two items ends on index 7.
		wheel.setCurrentItem(5);
		final List<Integer> changes = new ArrayList<Integer>();
		final List<String> states = new ArrayList<String>();
		wheel.addChangingListener(new WheelChangeListener() {
			@Override
			public void onValueChanged(WheelView wheelview, int i, int j) {
				// Keeps only the third argument. The test expects its last recorded value to be
				// the final index, 7.
				changes.add(j);
			}
		});
		wheel.addScrollingListener(new WheelStateListener() {
			@Override
			public void onScrollingStarted(WheelView wheelview) {
				states.add("started");
			}

			@Override
			public void onScrollingFinished(WheelView wheelview) {
				states.add("finished");
			}
		});

		// If the measured height were 250, row would be 50 and the full drag 2 * 50 + 50 / 4 = 112
		// px after integer division, a quarter row past two items.
		int row = wheel.getMeasuredHeight() / 5;
		// Starts 5 px above the bottom edge, so the finger has nearly the wheel's whole height to
		// travel upward.
		float y = wheel.getMeasuredHeight() - 5;
		long start = SystemClock.uptimeMillis();
		wheel.onTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 150, y, 0));
		for (int step = 1; step <= 5; step++) {
			// Five even moves cover the drag. With row 50, each one adds 112 / 5 = 22.4 px in
			// float.
			wheel.onTouchEvent(MotionEvent.obtain(start, start + 20 * step, MotionEvent.ACTION_MOVE, 150,
					y - step * (row * 2 + row / 4) / 5f, 0));
		}
		// Held still, then lifted: no fling.
		wheel.onTouchEvent(MotionEvent.obtain(start, start + 1000, MotionEvent.ACTION_MOVE, 150,
				y - (row * 2 + row / 4), 0));
		wheel.onTouchEvent(MotionEvent.obtain(start, start + 1100, MotionEvent.ACTION_UP, 150,
				y - (row * 2 + row / 4), 0));
		// Allows up to 200 rounds of 10 ms, about two seconds, for the settling scroll, and stops
		// as soon as finished is recorded.
		for (int i = 0; i < 200 && !states.contains("finished"); i++) {
			SystemClock.sleep(10);
			shadowOf(Looper.getMainLooper()).runOneTask();
		}

		// The extra quarter row is dropped when the wheel settles, so it lands on 7 and not
		// beyond.
		assertEquals(7, wheel.getCurrentItem());
		assertEquals(Integer.valueOf(7), changes.get(changes.size() - 1));
		assertEquals("[started, finished]", states.toString());
		// A settled wheel keeps no part-row offset.
		assertEquals(0, wheel.scrollingOffset);
	}
}
