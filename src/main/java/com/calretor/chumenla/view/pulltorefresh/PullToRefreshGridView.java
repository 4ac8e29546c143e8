/*
 * Wraps a GridView built from the same layout attributes and decides when it sits at its first or
 * last row. A grid with no adapter, an empty adapter or no laid-out children counts as at both
 * edges, so it can always be pulled.
 */
package com.calretor.chumenla.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.GridView;

/**
 * A {@link GridView} that can be pulled past its first or last row. Grid attributes given in the
 * layout (columns, spacing) apply to the inner grid.
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		GridView gridView = new GridView(context, attrs);
		// The wrapper and the grid are built from the same attributes, so the grid's id is cleared
		// to keep the layout's id on the wrapper only.
		gridView.setId(View.NO_ID);
		return gridView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		GridView grid = getRefreshableView();
		Adapter adapter = grid.getAdapter();
		if (adapter == null || adapter.isEmpty() || grid.getChildCount() == 0) {
			return true;
		}
		// At the top only when the first item is shown and its top has not moved above the list
		// padding.
		return grid.getFirstVisiblePosition() == 0
				&& grid.getChildAt(0).getTop() >= grid.getListPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		GridView grid = getRefreshableView();
		Adapter adapter = grid.getAdapter();
		if (adapter == null || adapter.isEmpty() || grid.getChildCount() == 0) {
			return true;
		}
		View last = grid.getChildAt(grid.getChildCount() - 1);
		// At the bottom only when the last adapter item is laid out and its bottom lies within the
		// grid's height less the bottom padding.
		return grid.getLastVisiblePosition() >= adapter.getCount() - 1
				&& last.getBottom() <= grid.getHeight() - grid.getListPaddingBottom();
	}
}
