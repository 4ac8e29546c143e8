/*
 * Drives a PullToRefreshScrollView that holds one line of text through real drag gestures and
 * records in calls which refresh callbacks fire, in order. setUp attaches the view to a live
 * activity and idles the main looper before any touch. Each test sets a mode before it drags.
 */
package com.calretor.chumenla.view.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.calretor.chumenla.view.TouchSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {
	/**
	 * Tests compare its toString, so both order and duplicates count.
	 */
	private final List<String> calls = new ArrayList<String>();
	private PullToRefreshScrollView view;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new PullToRefreshScrollView(activity);
		TextView content = new TextView(activity);
		content.setText("page");
		view.addView(content);
		activity.setContentView(view);
		view.setOnRefreshListener(new PullToRefreshListener() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				calls.add("down");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				calls.add("up");
			}
		});
		// Runs the pending main-looper work, such as layout, so the view has a size before the
		// tests drag on it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The detail screens load their next page on a pull up, once until the load completes. */
	@Test
	public void pullFromEndCallsPullUpOnceUntilComplete() {
		view.setMode(RefreshMode.PULL_FROM_END);
		// A downward drag from 50 to 300 is a pull from the top, and in this mode it must add no
		// down entry. Only the upward drags below count.
		TouchSteps.drag(view, 10, 50, 300);
		TouchSteps.drag(view, 10, 400, 100);
		// A second pull up while the first load is still open does not call again, so calls stays
		// at one up.
		TouchSteps.drag(view, 10, 400, 100);
		assertEquals("[up]", calls.toString());
		view.onRefreshComplete();
		// After onRefreshComplete, the same pull up calls onPullUpToRefresh again.
		TouchSteps.drag(view, 10, 400, 100);
		assertEquals("[up, up]", calls.toString());
	}

	/** DISABLED means no gesture at all; a short pull does nothing either. */
	@Test
	public void disabledOrShortPullCallsNothing() {
		view.setMode(Mode.BOTH);
		// Only 50 px of pull in BOTH mode, too short to trigger anything.
		TouchSteps.drag(view, 10, 50, 100);
		// Under DISABLED, neither the long pull down nor the long pull up reaches the listener.
		view.setMode(Mode.DISABLED);
		TouchSteps.drag(view, 10, 50, 300);
		TouchSteps.drag(view, 10, 400, 100);
		assertEquals("[]", calls.toString());
	}
}
