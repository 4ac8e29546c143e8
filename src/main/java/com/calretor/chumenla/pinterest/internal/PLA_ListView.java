package com.calretor.chumenla.pinterest.internal;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertically scrolling list that lays its adapter's rows out in two columns, each row going to
 * the column that is shorter at that point, below any header views and above any footer views.
 * Rows are bound in order as the view scrolls down, so what is bound reaches half a screen below
 * what is visible. A changed data set binds the bound rows again; an invalidated one drops them
 * and starts again from the first row, at the top.
 */
public class PLA_ListView extends ScrollView {
	public static final int SCROLL_STATE_IDLE = 0;
	public static final int SCROLL_STATE_TOUCH_SCROLL = 1;
	public static final int SCROLL_STATE_FLING = 2;

	static final int COLUMNS = 2;
	static final int IDLE_CHECK_MS = 50;

	private final LinearLayout headers;
	private final LinearLayout footers;
	private final LinearLayout[] columns = new LinearLayout[COLUMNS];
	private final int[] columnHeights = new int[COLUMNS];
	private final List<ListItemHolder> rows = new ArrayList<ListItemHolder>();
	private ListAdapter adapter;
	private final DataSetObserver observer = new RowDataObserver(this);
	private final Runnable filler = new RowFillRunnable(this);
	private final Runnable idleCheck = new IdleCheckRunnable(this);
	int idleCheckY;
	private int scrollState = SCROLL_STATE_IDLE;

	public PLA_ListView(Context context) {
		this(context, null);
	}

	public PLA_ListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		headers = new LinearLayout(context);
		headers.setOrientation(LinearLayout.VERTICAL);
		footers = new LinearLayout(context);
		footers.setOrientation(LinearLayout.VERTICAL);
		LinearLayout columnRow = new LinearLayout(context);
		columnRow.setOrientation(LinearLayout.HORIZONTAL);
		for (int i = 0; i < COLUMNS; i++) {
			columns[i] = new LinearLayout(context);
			columns[i].setOrientation(LinearLayout.VERTICAL);
			columnRow.addView(columns[i], new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		}
		content.addView(headers, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		content.addView(columnRow, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		content.addView(footers, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void addHeaderView(View view) {
		headers.addView(view);
	}

	public void addFooterView(View view) {
		footers.addView(view);
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		clearRows();
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fill();
	}

	/** Called when the scroll state changes to idle, touch scroll or fling. */
	protected void onScrollStateChange(int state) {
	}

	/** Whether the list shows its bottom edge. */
	protected boolean isAtBottom() {
		View content = getChildAt(0);
		return content == null || getScrollY() + getHeight() >= content.getHeight();
	}

	void setScrollState(int state) {
		if (state != scrollState) {
			scrollState = state;
			onScrollStateChange(state);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int before = getScrollY();
		boolean handled = super.onTouchEvent(ev);
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				if (getScrollY() != before) {
					removeCallbacks(idleCheck);
					setScrollState(SCROLL_STATE_TOUCH_SCROLL);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (scrollState != SCROLL_STATE_IDLE) {
					idleCheckY = getScrollY();
					removeCallbacks(idleCheck);
					postDelayed(idleCheck, IDLE_CHECK_MS);
				}
				break;
		}
		return handled;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		fill();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		removeCallbacks(filler);
		post(filler);
	}

	void clearRows() {
		for (LinearLayout column : columns) {
			column.removeAllViews();
		}
		rows.clear();
		for (int i = 0; i < COLUMNS; i++) {
			columnHeights[i] = 0;
		}
	}

	/** Binds the bound rows again, keeping each in its column; drops them if rows went away. */
	void rebind() {
		if (adapter == null || adapter.getCount() < rows.size()) {
			clearRows();
			fill();
			return;
		}
		for (int i = 0; i < COLUMNS; i++) {
			columnHeights[i] = 0;
		}
		for (int position = 0; position < rows.size(); position++) {
			ListItemHolder holder = rows.get(position);
			int column = (Integer) holder.tag;
			View view = adapter.getView(position, holder.view, this);
			if (view != holder.view) {
				int index = columns[column].indexOfChild(holder.view);
				columns[column].removeViewAt(index);
				columns[column].addView(view, index);
				holder.view = view;
			}
			columnHeights[column] += measureRow(view);
		}
		fill();
	}

	/** Binds the next rows while the shorter column ends above half a screen below the visible part. */
	void fill() {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		if (adapter == null || width <= 0) {
			return;
		}
		int need = getScrollY() + getHeight() * 3 / 2 - headers.getHeight();
		while (rows.size() < adapter.getCount()) {
			int column = columnHeights[1] < columnHeights[0] ? 1 : 0;
			if (columnHeights[column] >= need) {
				break;
			}
			int position = rows.size();
			View view = adapter.getView(position, null, this);
			ListItemHolder holder = new ListItemHolder(this);
			holder.view = view;
			holder.tag = column;
			rows.add(holder);
			columns[column].addView(view);
			columnHeights[column] += measureRow(view);
		}
	}

	private int measureRow(View view) {
		int width = (getWidth() - getPaddingLeft() - getPaddingRight()) / COLUMNS;
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return view.getMeasuredHeight();
	}
}
