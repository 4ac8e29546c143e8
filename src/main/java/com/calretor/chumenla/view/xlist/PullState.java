package com.calretor.chumenla.view.xlist;

import android.view.MotionEvent;

/**
 * The pull state both XLists share: pulling the header down past its height and releasing calls
 * {@link XListViewListener2#onRefresh()}; with load-more on, a click on the footer or a pull up at
 * the bottom calls {@link XListViewListener2#onLoadMore()}.
 */
final class PullState {
	static final float FRICTION = 1.8f;
	static final int PULL_LOAD_MORE_DELTA = 50;
	/** What a touch event pulled. */
	static final int NONE = 0, HEADER = 1, FOOTER = 2;

	final RefreshHeader header;
	final LoadMoreFooter footer;
	XListViewListener2 listener;
	boolean pullRefreshing;
	boolean pullLoading;
	boolean enablePullLoad;
	float lastY = -1;

	PullState(RefreshHeader header, LoadMoreFooter footer) {
		this.header = header;
		this.footer = footer;
		footer.setOnClickListener(new LoadMoreClickListener(this));
	}

	void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (!enable) {
			pullLoading = false;
			footer.setPull(0);
			footer.setState(LoadMoreFooter.STATE_NORMAL);
		}
		footer.show(enable);
		footer.setClickable(enable);
	}

	void stopRefresh() {
		if (pullRefreshing) {
			pullRefreshing = false;
			header.setState(RefreshHeader.STATE_NORMAL);
			header.setVisibleHeight(0);
		}
	}

	void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			footer.setState(LoadMoreFooter.STATE_NORMAL);
		}
	}

	void startLoadMore() {
		if (!enablePullLoad || pullLoading) {
			return;
		}
		pullLoading = true;
		footer.setState(LoadMoreFooter.STATE_LOADING);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	/**
	 * Follows one touch event of the list: a move pulls the header (while the list may pull it)
	 * or the footer (at the bottom), a release refreshes or loads more once pulled far enough.
	 */
	int onTouchEvent(MotionEvent ev, boolean headerPullable, boolean atBottom) {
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
				if (headerPullable && (header.getVisibleHeight() > 0 || deltaY > 0)) {
					header.setVisibleHeight(header.getVisibleHeight() + Math.round(deltaY / FRICTION));
					if (!pullRefreshing) {
						header.setState(header.getVisibleHeight() > header.contentHeight
								? RefreshHeader.STATE_READY : RefreshHeader.STATE_NORMAL);
					}
					return HEADER;
				} else if (enablePullLoad && !pullLoading && atBottom
						&& (footer.getPull() > 0 || deltaY < 0)) {
					footer.setPull(footer.getPull() - Math.round(deltaY / FRICTION));
					footer.setState(footer.getPull() > PULL_LOAD_MORE_DELTA
							? LoadMoreFooter.STATE_READY : LoadMoreFooter.STATE_NORMAL);
					return FOOTER;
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
		return NONE;
	}
}
