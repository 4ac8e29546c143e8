/*
 * Smoothly scrolls the tab strip so the given tab's centre lines up with the screen's centre; the
 * view must already be measured.
 */
package com.calretor.chumenla.activity;

import android.view.View;

/**
 * 该类用来将选中的导航标签滚动到屏幕中间.
 */
class ScrollToViewRunnable implements Runnable {

	final ShowCollocationActivity collocationActivity;
	private final View view;
	
	ScrollToViewRunnable(ShowCollocationActivity collocationActivity, View view) {
		this.collocationActivity = collocationActivity;
		this.view = view;
	}
	
	@Override
	public void run() {
		int width = view.getMeasuredWidth();// 获得到view的宽度
		int left = view.getLeft();// 获得到view到最左边的距离
		// Example: width 100, left 400, screen 720 gives 50 + 400 - 360 = 90 pixels of scroll.
		int offset = width / 2 + left - collocationActivity.screenWidth / 2;
		collocationActivity.columnScrollView.smoothScrollTo(offset, 0);
	}
}
