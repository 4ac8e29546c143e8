/*
 * Scrolls the tab strip to its right end using measured widths. For example, a 1500 px tab row in
 * a 1080 px scroller scrolls to 420; nothing happens when the row fits.
 */
package com.calretor.chumenla.activity;

class WardrobeLayoutRunnable implements Runnable {
	final ShowWardrobeActivity activity;
	
	WardrobeLayoutRunnable(ShowWardrobeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		int scrollWidth = activity.tabLayout.getMeasuredWidth() - activity.tabScroll.getWidth();
		if (scrollWidth > 0) {
			activity.tabScroll.smoothScrollTo(scrollWidth, 0);
		}
	}
}
