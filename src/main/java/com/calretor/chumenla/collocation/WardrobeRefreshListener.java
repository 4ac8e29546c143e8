/*
 * Turns pull gestures on the wardrobe grid into WardrobeLoadRunnable jobs on the fragment's
 * executor.
 */
package com.calretor.chumenla.collocation;

import com.calretor.chumenla.view.pulltorefresh.OnRefreshListener2;
import com.calretor.chumenla.view.pulltorefresh.PullToRefreshBase;

	/**
	 * 刷新监听.
	 */
class WardrobeRefreshListener implements OnRefreshListener2 {
	final WardrobeFragment fragment;
	WardrobeRefreshListener(WardrobeFragment f){
		fragment=f;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Page 0 makes WardrobeHandler replace the adapter's topics.
		fragment.page = 0;
		fragment.executor.submit(new WardrobeLoadRunnable(fragment));
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// WardrobeHandler undoes this increment when the next page comes back empty or failed.
		fragment.page++;
		fragment.executor.submit(new WardrobeLoadRunnable(fragment));
	}

}
