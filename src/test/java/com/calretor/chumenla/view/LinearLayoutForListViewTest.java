package com.calretor.chumenla.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LinearLayoutForListViewTest {

	/** An adapter whose rows carry a holder tag, as the detail screens' adapters do. */
	static class HolderRows extends BaseAdapter {
		final String[] items;

		HolderRows(String... items) {
			this.items = items;
		}

		public int getCount() {
			return items.length;
		}

		public Object getItem(int position) {
			return items[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView row = new TextView(parent.getContext());
			row.setText(items[position]);
			row.setTag(row);
			return row;
		}
	}

	/**
	 * The row listeners read the clicked row's Integer tag as an index, with the listener set
	 * before any adapter and the adapter replaced page after page.
	 */
	@Test
	public void clickedRowsCarryTheirPositionThroughEveryAdapter() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayoutForListView list = new LinearLayoutForListView(activity);
		final List<Object> clicked = new ArrayList<Object>();
		list.setOnclickLinstener(new View.OnClickListener() {
			public void onClick(View v) {
				clicked.add(v.getTag());
			}
		});
		list.setAdapter(new HolderRows("a"));
		list.setAdapter(new HolderRows("a", "b", "c"));
		assertEquals(3, list.getChildCount());
		list.getChildAt(2).performClick();
		list.getChildAt(0).performClick();
		assertEquals("[2, 0]", clicked.toString());
	}
}
