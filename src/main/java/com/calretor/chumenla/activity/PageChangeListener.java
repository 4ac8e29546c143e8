/*
 * Keeps the tab strip and title in step with the pager: each selected page marks its tab and takes
 * its title from orderList, or from the search text.
 */
package com.calretor.chumenla.activity;

import android.support.v4.view.ViewPager;

import com.calretor.chumenla.data.TabInfo;

/**
 * 该类用来实现页面切换的事件监听.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	final ShowCollocationActivity activity;
	
	PageChangeListener(ShowCollocationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		activity.viewPager.setCurrentItem(position);
		activity.selectTab(position);
		// A keyword search adds the last tab with offset 0, so that last page shows the query as
		// its title; tag pages use their TabInfo title.
		if (activity.pending && activity.offset == 0 && position == activity.orderList.size() - 1) {
			activity.titleView.setText(activity.searchText + "的搜索结果");
		} else {
			activity.titleView.setText(((TabInfo) activity.orderList.get(position)).getTitle());
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

}
