package com.calretor.chumenla.activity;

/**
 * Keeps the tabs in step with swipes: when the pager settles on a page, activity.selectTab selects
 * the matching tab. Scroll progress and scroll state changes are ignored.
 */
class WardrobePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final ShowWardrobeActivity activity;
	
	WardrobePageChangeListener(ShowWardrobeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		activity.viewPager.setCurrentItem(position);
		activity.selectTab(position);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// Nothing to do
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// Nothing to do
	}
}
