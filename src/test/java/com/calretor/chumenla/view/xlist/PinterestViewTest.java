/*
 * Exercises PinterestView's two columns through a recording adapter and a listener that logs
 * refresh, load-more and scroll-state calls. show swaps in an adapter and idles the main looper,
 * so rows are laid out before the assertions. Rows keeps the last view handed out for each
 * position. Tests use it to find a row's column through its parent, to check what was bound, and
 * to clear the record before a reload.
 */
package com.calretor.chumenla.view.xlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calretor.chumenla.view.TouchSteps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PinterestViewTest {
	/**
	 * Listener log in call order, with scroll states written as "state N".
	 */
	private final List<String> calls = new ArrayList<String>();
	private PinterestView view;
	/**
	 * The adapter last passed to show, so tests can reach the views it bound.
	 */
	private Rows rows;

	/** Rows of given heights; remembers the view it last gave for each position. */
	static class Rows extends BaseAdapter {
		final int[] heights;
		/**
		 * The last view returned for each position. A position never asked for stays null, which
		 * the tests read as not bound.
		 */
		final View[] bound;

		Rows(int... heights) {
			this.heights = heights;
			bound = new View[heights.length];
		}

		public int getCount() {
			return heights.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled view when given one, so over time the same view can appear under
			// several positions.
			View row = convertView != null ? convertView : new View(parent.getContext());
			// The minimum height is all that sizes these plain views, so it sets the height the
			// columns stack by.
			row.setMinimumHeight(heights[position]);
			bound[position] = row;
			return row;
		}
	}

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new PinterestView(activity, null);
		activity.setContentView(view);
		view.setXListViewListener(new XListViewListener() {
			public void onRefresh() {
				calls.add("refresh");
			}

			public void onLoadMore() {
				calls.add("loadMore");
			}

			public void onScrollStateChanged(int scrollState) {
				calls.add("state " + scrollState);
			}
		});
	}

	private void show(Rows adapter) {
		rows = adapter;
		view.setAdapter(adapter);
		// Runs the queued layout so rows are bound before a test reads bound.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** ListHeightUtils sizes the view by putting each row under the shorter of two columns. */
	@Test
	public void eachRowGoesUnderTheShorterColumn() {
		// With heights 100, 50, 50, 50, the columns reach 100 and 50 after rows 0 and 1. Row 2
		// joins the shorter second column, making both 100, and on that tie row 3 goes to row 0's
		// column.
		show(new Rows(100, 50, 50, 50));
		assertSame(rows.bound[1].getParent(), rows.bound[2].getParent());
		assertSame(rows.bound[0].getParent(), rows.bound[3].getParent());
		assertNotSame(rows.bound[0].getParent(), rows.bound[1].getParent());
	}

	/** The back-to-top buttons invalidate the adapter: the list is back at its first row. */
	@Test
	public void invalidatingJumpsBackToTheFirstRow() {
		int[] heights = new int[40];
		java.util.Arrays.fill(heights, 100);
		show(new Rows(heights));
		for (int i = 0; i < 10; i++) {
			// Ten scrolls of 300 px, each with a 50 ms idle, make 3000 px in all and let the list
			// bind rows further down.
			view.scrollBy(0, 300);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		// Shows the list is well down before the reset: it is scrolled past 1000 px and row 25 has
		// been bound.
		assertTrue(view.getScrollY() > 1000 && rows.bound[25] != null);
		// Clears the record, so only rows bound after the invalidation show up.
		java.util.Arrays.fill(rows.bound, null);
		rows.notifyDataSetInvalidated();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// After invalidation the scroll is back at 0, row 0 is bound again and attached at its
		// full 100 px, and the far row 39 is not bound again.
		assertEquals(0, view.getScrollY());
		assertTrue(rows.bound[0] != null && rows.bound[0].isAttachedToWindow());
		assertEquals(100, rows.bound[0].getHeight());
		assertTrue(rows.bound[39] == null);
	}

	/** Screens show their back-to-top button when the list reports idle after a scroll. */
	@Test
	public void dragReportsTouchScrollThenIdle() {
		int[] heights = new int[40];
		java.util.Arrays.fill(heights, 100);
		show(new Rows(heights));
		// An upward drag of 300 px. The 3 s idle lets any fling that follows it run down to rest.
		TouchSteps.drag(view, 10, 400, 100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// 1 and 0 are AbsListView's touch-scroll and idle values, so the log must open with touch
		// scroll and end with idle.
		assertEquals("state 1", calls.get(0));
		assertEquals("state 0", calls.get(calls.size() - 1));
	}

	/** A pull down past the header at the top refreshes once. */
	@Test
	public void pullDownAtTopRefreshesOnce() {
		show(new Rows(100, 100));
		TouchSteps.drag(view, 10, 20, 300);
		// A second identical pull, with no stop between the two, must not refresh again.
		TouchSteps.drag(view, 10, 20, 300);
		assertEquals("[refresh]", calls.toString());
	}
}
