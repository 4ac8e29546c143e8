/*
 * Handles list pulls for UserinfoActivity. Pulling down does nothing; pulling up increments
 * scrollState and submits LoadDataRunnable2 to the activity's executor.
 */
package com.calretor.chumenla.activity;

import com.calretor.chumenla.view.pulltorefresh.PullToRefreshBase;
import com.calretor.chumenla.view.pulltorefresh.PullToRefreshListener;

/**
 * 上拉时加载下一页
 */
class LoadMoreListener2 implements PullToRefreshListener {
	final UserinfoActivity activity;

	LoadMoreListener2(UserinfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		activity.scrollState++;
		activity.executor.submit(new LoadDataRunnable2(activity));
	}
}
