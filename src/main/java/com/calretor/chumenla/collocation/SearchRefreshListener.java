/*
 * Turns pull gestures on the search grid into SearchLoadTask runs that reuse the fragment's
 * current keyword and tag.
 */
package com.calretor.chumenla.collocation;

import com.calretor.chumenla.view.pulltorefresh.OnRefreshListener2;
import com.calretor.chumenla.view.pulltorefresh.PullToRefreshBase;

	/**
	 * 刷新监听.
	 */
class SearchRefreshListener implements OnRefreshListener2 {
	final SearchResultFragment fragment;
	
	SearchRefreshListener(SearchResultFragment f){
		fragment=f;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Page 0 makes SearchLoadTask replace the grid's adapter.
		fragment.page = 0;
		new SearchLoadTask(fragment).execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// SearchLoadTask steps this back if the next page is empty or fails.
		fragment.page++;
		new SearchLoadTask(fragment).execute();
	}

}
