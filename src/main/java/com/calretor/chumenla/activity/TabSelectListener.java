/*
 * Selects the tapped tab in the strip, clears the selection on every other tab, and moves the
 * pager to the tapped tab's page.
 */
package com.calretor.chumenla.activity;

import android.view.View;

/**
 * 点击标签栏的事件监听.
 */
class TabSelectListener implements View.OnClickListener {

	final ShowCollocationActivity activity;
	
	TabSelectListener(ShowCollocationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		for (int i = 0; i < activity.contentLayout.getChildCount(); i++) {
			View checkView = activity.contentLayout.getChildAt(i);
			// A child's index in contentLayout is used as the page index, e.g. the third child
			// selects page 2.
			if (checkView != v) {
				checkView.setSelected(false);
			} else {
				checkView.setSelected(true);
				activity.viewPager.setCurrentItem(i);
			}
		}
	}

}
