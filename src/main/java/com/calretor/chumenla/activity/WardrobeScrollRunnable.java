/*
 * Centres a tag view in tagScroll. For example, left 600, width 200 and screen width 1080 give 600
 * - 540 + 100 = 160, which moves the view's centre from 700 to 540.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class WardrobeScrollRunnable implements Runnable {
	final ShowWardrobeActivity activity;
	private final View view;
	
	WardrobeScrollRunnable(ShowWardrobeActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void run() {
		int w = view.getMeasuredWidth();
		int l = view.getLeft();
		int d = (l - activity.screenWidth / 2) + w / 2;
		activity.tagScroll.smoothScrollTo(d, 0);
	}
}
