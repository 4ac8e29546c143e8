/*
 * Turns pull gestures on the post grid into PostLoadTask runs.
 */
package com.calretor.chumenla.collocation;

import com.calretor.chumenla.view.pulltorefresh.OnRefreshListener2;
import com.calretor.chumenla.view.pulltorefresh.PullToRefreshBase;

	/**
	 * 刷新监听.
	 */
class PostRefreshListener implements OnRefreshListener2 {
	final PostListFragment fragment;
	
	PostRefreshListener(PostListFragment f){
		fragment=f;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Page 0 makes PostLoadTask replace the adapter rather than append to it.
		fragment.page = 0;
		
		new PostLoadTask(fragment).execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Moves to the next page first. PostLoadTask undoes this if that page is empty or fails.
		fragment.page++;
		new PostLoadTask(fragment).execute();
	}

}
