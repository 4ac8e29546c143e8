/*
 * Handles pull gestures on AcDetailActivity's list. A pull-up advances the activity's shared page
 * counter and starts AcDetailListLoadTask for that page. A pull-down does nothing.
 */
package com.calretor.chumenla.activity;

import com.calretor.chumenla.view.pulltorefresh.PullToRefreshBase;
import com.calretor.chumenla.view.pulltorefresh.PullToRefreshListener;

class AcDetailLoadMoreListener implements PullToRefreshListener{
	final AcDetailActivity activity;
	
	AcDetailLoadMoreListener(AcDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Incremented before the task starts, so the task receives the new page number.
		activity.page++;
		new AcDetailListLoadTask(activity).execute(activity.activityId,activity.page);
	}
}
