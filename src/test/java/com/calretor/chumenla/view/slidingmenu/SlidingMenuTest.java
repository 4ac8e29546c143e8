/*
 * Sets up a SlidingMenu around an activity's content as the search screens do, opens it with
 * toggle, closes it with a tap and counts the closed-listener calls. Each step that starts motion
 * is followed by a one-second idle of the main looper, so the menu settles before its state is
 * asserted.
 */
package com.calretor.chumenla.view.slidingmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.view.TouchSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SlidingMenuTest {

	/**
	 * The search screens clear their search box when the menu has closed: after a toggle open
	 * and a tap on the strip of content left in sight, the listener hears it once.
	 */
	@Test
	public void tapOnContentClosesTheOpenMenuAndTellsOnce() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TextView content = new TextView(activity);
		activity.setContentView(content);
		SlidingMenu menu = new SlidingMenu(activity);
		menu.setMode(SlidingMenu.RIGHT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
		// A one-element array lets the anonymous listener count into a final local.
		final int[] closed = new int[1];
		menu.setOnClosedListener(new OnSlidingMenuClosedListener() {
			public void onClosed() {
				closed[0]++;
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		// The content's grandparent is the menu, so attachToActivity moved the content view inside
		// the menu.
		assertSame(menu, content.getParent().getParent());

		menu.toggle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(menu.isMenuShowing());
		assertEquals(0, closed[0]);
		// The tap at x 5 is aimed at the left edge, because the menu is set to open from the
		// right.
		TouchSteps.tap(menu, 5, 100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(menu.isMenuShowing());
		// Exactly one close notice: opening added none, and the close caused by the tap added one.
		assertEquals(1, closed[0]);
	}
}
