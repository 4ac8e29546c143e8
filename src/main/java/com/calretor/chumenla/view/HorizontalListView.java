/*
 * Shows every view of an adapter in one horizontal LinearLayout inside a sideways scroller. The
 * whole row is rebuilt whenever the adapter is set or HorizontalRowObserver reports a change. No
 * views are recycled, so each rebuild asks the adapter for fresh ones.
 */
package com.calretor.chumenla.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of an adapter's views, side by side, that scrolls sideways. The rows handle their own
 * clicks.
 */
public class HorizontalListView extends HorizontalScrollView {
	private final LinearLayout row;
	private ListAdapter adapter;
	/**
	 * It is created once with this view, so the same instance can later be unregistered from an
	 * adapter that is replaced.
	 */
	private final DataSetObserver observer = new HorizontalRowObserver(this);

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		addView(row, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(ListAdapter adapter) {
		// Detaching the old adapter stops its changes from rebuilding this row.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fillRow();
	}

	void fillRow() {
		// Because the row is cleared first, a null adapter leaves it empty.
		row.removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, row);
			row.addView(item);
		}
	}
}
