/*
 * Scrolls the column strip so the selected tab is centred on the screen.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class TabScrollRunnable implements Runnable {
	
	final PostActivity owner;
	private final View tabView;
	
	TabScrollRunnable(PostActivity activity, View selectedVeiw) {
		owner = activity;
		tabView = selectedVeiw;
	}
	
	public void run() {
		// For example, a 100px tab at left 400 on a 720px screen gives 50 + 400 - 360 = 90.
		int newScrollX = tabView.getMeasuredWidth() / 2 + tabView.getLeft() - owner.screenWidth / 2;
		owner.columnScrollView.smoothScrollTo(newScrollX, 0);
	}

}
