package com.calretor.chumenla.view.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView with one pull-to-refresh header at position 0 and a load-more footer after the last
 * row. Neither is a selectable row, so item clicks arrive only for the adapter's rows, at their
 * adapter position plus one.
 */
public class XListView extends ListView {
	static final float FRICTION = 1.8f;
	static final int PULL_LOAD_MORE_DELTA = 50;

	private final RefreshHeader header;
	private final LoadMoreFooter footer;
	private XListViewListener2 listener;
	private boolean pullRefreshing;
	private boolean pullLoading;
	private boolean enablePullLoad;
	private float lastY = -1;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new RefreshHeader(context, new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header, null, false);
		footer = new LoadMoreFooter(context);
		footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer, null, false);
	}

	public void setXListViewListener(XListViewListener2 listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (!enable) {
			pullLoading = false;
			footer.setPull(0);
			footer.setState(LoadMoreFooter.STATE_NORMAL);
		}
		footer.show(enable);
		footer.setClickable(enable);
	}

	public void stopRefresh() {
		if (pullRefreshing) {
			pullRefreshing = false;
			header.setState(RefreshHeader.STATE_NORMAL);
			header.setVisibleHeight(0);
		}
	}

	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			footer.setState(LoadMoreFooter.STATE_NORMAL);
		}
	}

	private void startLoadMore() {
		if (!enablePullLoad || pullLoading) {
			return;
		}
		pullLoading = true;
		footer.setState(LoadMoreFooter.STATE_LOADING);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private boolean atTop() {
		return getFirstVisiblePosition() == 0;
	}

	private boolean atBottom() {
		return getLastVisiblePosition() == getCount() - 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaY = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				if (atTop() && (header.getVisibleHeight() > 0 || deltaY > 0)) {
					header.setVisibleHeight(header.getVisibleHeight() + Math.round(deltaY / FRICTION));
					if (!pullRefreshing) {
						header.setState(header.getVisibleHeight() > header.contentHeight
								? RefreshHeader.STATE_READY : RefreshHeader.STATE_NORMAL);
					}
					// The list sees the move too, so the row under the finger is not clicked.
					setSelection(0);
				} else if (enablePullLoad && !pullLoading && atBottom()
						&& (footer.getPull() > 0 || deltaY < 0)) {
					footer.setPull(footer.getPull() - Math.round(deltaY / FRICTION));
					footer.setState(footer.getPull() > PULL_LOAD_MORE_DELTA
							? LoadMoreFooter.STATE_READY : LoadMoreFooter.STATE_NORMAL);
				}
				break;
			default:
				lastY = -1;
				if (header.getVisibleHeight() > 0) {
					if (!pullRefreshing && header.getVisibleHeight() > header.contentHeight) {
						pullRefreshing = true;
						header.setState(RefreshHeader.STATE_REFRESHING);
						if (listener != null) {
							listener.onRefresh();
						}
					}
					header.setVisibleHeight(pullRefreshing ? header.contentHeight : 0);
				}
				if (footer.getPull() > 0) {
					boolean load = footer.getPull() > PULL_LOAD_MORE_DELTA;
					footer.setPull(0);
					if (load) {
						startLoadMore();
					} else {
						footer.setState(LoadMoreFooter.STATE_NORMAL);
					}
				}
				break;
		}
		return super.onTouchEvent(ev);
	}
}
