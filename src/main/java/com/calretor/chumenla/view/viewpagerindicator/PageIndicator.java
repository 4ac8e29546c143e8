package com.calretor.chumenla.view.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * Shows which page of a ViewPager is current.
 */
public interface PageIndicator {

	/**
	 * Follows the pager from now on; the pager must already have its adapter.
	 */
	void setViewPager(ViewPager view);

	void setCurrentItem(int item);
}
