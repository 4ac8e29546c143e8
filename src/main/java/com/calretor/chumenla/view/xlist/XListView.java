package com.calretor.chumenla.view.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView with one pull-to-refresh header at position 0 and a load-more footer after the last
 * row. Neither is a selectable row, so item clicks arrive only for the adapter's rows, at their
 * adapter position plus one.
 */
public class XListView extends ListView {
	private final PullState pull;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		RefreshHeader header = new RefreshHeader(context, new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header, null, false);
		LoadMoreFooter footer = new LoadMoreFooter(context);
		footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		pull = new PullState(header, footer);
		addFooterView(footer, null, false);
	}

	public void setXListViewListener(XListViewListener2 listener) {
		pull.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		pull.setPullLoadEnable(enable);
	}

	public void stopRefresh() {
		pull.stopRefresh();
	}

	public void stopLoadMore() {
		pull.stopLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (pull.onTouchEvent(ev, getFirstVisiblePosition() == 0,
				getLastVisiblePosition() == getCount() - 1) == PullState.HEADER) {
			// The list sees the move too, so the row under the finger is not clicked.
			setSelection(0);
		}
		return super.onTouchEvent(ev);
	}
}
