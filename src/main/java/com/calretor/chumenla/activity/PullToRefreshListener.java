/*
 * Pages the topic's list as the user pulls up, keeping the page counter on the activity.
 */
package com.calretor.chumenla.activity;

import com.calretor.chumenla.view.pulltorefresh.PullToRefreshBase;

class PullToRefreshListener implements com.calretor.chumenla.view.pulltorefresh.PullToRefreshListener {
		
		final CollocationDetailActivity activity;
		
		PullToRefreshListener(CollocationDetailActivity activity) {
			this.activity = activity;
		}
		
		// 下拉刷新：不处理
		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			
		}
		
		// 上拉：加载下一页
		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			// The counter is advanced before the load starts, so from page 0 the first pull
			// requests page 1; ReplySubmitTask sets it back to 0 after a reply.
			activity.page += 1;
			new CollocationPageLoader(activity).execute(activity.topicId, activity.page);
		}
	}
