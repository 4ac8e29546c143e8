package com.calretor.chumenla.view.pulltorefresh;

/**
 * Called once when a pull past the edge is released.
 */
public interface PullToRefreshListener {
	void onPullDownToRefresh(PullToRefreshBase refreshView);

	void onPullUpToRefresh(PullToRefreshBase refreshView);
}
