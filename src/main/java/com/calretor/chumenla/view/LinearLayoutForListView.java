package com.calretor.chumenla.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout that shows every row of an adapter, for lists inside a ScrollView.
 * Each row is tagged with its position (an Integer) and gets the click listener, which may be set
 * before any adapter.
 */
public class LinearLayoutForListView extends LinearLayout {
	private View.OnClickListener onClickListener;

	public LinearLayoutForListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** Replaces all rows by fresh views of the adapter's rows. */
	public void setAdapter(BaseAdapter adapter) {
		removeAllViews();
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View row = adapter.getView(i, null, this);
			row.setTag(Integer.valueOf(i));
			row.setOnClickListener(onClickListener);
			addView(row);
		}
	}

	public void setOnclickLinstener(View.OnClickListener listener) {
		onClickListener = listener;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setOnClickListener(listener);
		}
	}
}
