/*
 * Checks XListView's header and footer behaviour through real touches: row positions with the
 * header counted, refresh held back until stopRefresh, and the load-more footer. setUp attaches
 * the list to a live activity. Its listener logs refresh and load-more, and its item-click
 * listener logs the position and the item. show sets a fresh ArrayAdapter and idles the main
 * looper, so rows exist before a test touches them.
 */
package com.calretor.chumenla.view.xlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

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
public class XListViewTest {
	private final List<String> calls = new ArrayList<String>();
	private XListView list;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new XListView(activity, null);
		activity.setContentView(list);
		list.setXListViewListener(new XListViewListener2() {
			@Override
			public void onRefresh() {
				calls.add("refresh");
			}

			@Override
			public void onLoadMore() {
				calls.add("loadMore");
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Logs both the position as given and the item the list returns for it, so a
				// header offset shows up in both.
				calls.add("item " + position + " " + parent.getItemAtPosition(position));
			}
		});
	}

	private void show(String... rows) {
		// A new adapter on each call, as the screens create on each load.
		list.setAdapter(new ArrayAdapter<String>(list.getContext(), android.R.layout.simple_list_item_1, rows));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Screens set a new adapter on every load and subtract 1 from the clicked position. */
	@Test
	public void firstRowIsAtPositionOneAfterEveryNewAdapter() {
		show("a", "b");
		show("c", "d");
		// Child 1 is the first data row, with child 0 being the header.
		View first = list.getChildAt(1);
		// Taps the vertical middle of the row. getTop is measured within the list, which is the
		// view that receives the events.
		TouchSteps.tap(list, 10, first.getTop() + first.getHeight() / 2f);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Position 1 maps to c: the new adapter's first item sits one past the header, which is
		// why screens subtract 1.
		assertEquals("[item 1 c]", calls.toString());
	}

	/** One pull past the header's height fires one refresh (and no row click), none until stopRefresh. */
	@Test
	public void pullingDownPastTheHeaderRefreshesOnceUntilStopped() {
		show("a", "b");
		// A 40 px pull stays short of the header's height and fires nothing.
		TouchSteps.drag(list, 10, 20, 60);
		assertEquals("[]", calls.toString());
		TouchSteps.drag(list, 10, 20, 300);
		// The repeated pull before stopRefresh adds no second refresh.
		TouchSteps.drag(list, 10, 20, 300);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("[refresh]", calls.toString());
		list.stopRefresh();
		// Runs any work stopRefresh queued before the next pull.
		shadowOf(Looper.getMainLooper()).idle();
		TouchSteps.drag(list, 10, 20, 300);
		assertEquals("[refresh, refresh]", calls.toString());
	}

	/** The footer loads more only while load-more is on, and is never an item click. */
	@Test
	public void footerClickLoadsMoreOnlyWhenEnabled() {
		show("a");
		// The last child is the footer. Clicked before setPullLoadEnable(true), it must log
		// nothing.
		View footer = list.getChildAt(list.getChildCount() - 1);
		footer.performClick();
		list.setPullLoadEnable(true);
		shadowOf(Looper.getMainLooper()).idle();
		// Fetched again after the relayout, so the tap below uses the footer's current bounds.
		footer = list.getChildAt(list.getChildCount() - 1);
		TouchSteps.tap(list, 10, footer.getTop() + footer.getHeight() / 2f);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		footer.performClick();
		// Across the tap and the direct click, only one load-more is logged and no item click at
		// all.
		assertEquals("[loadMore]", calls.toString());
	}
}
