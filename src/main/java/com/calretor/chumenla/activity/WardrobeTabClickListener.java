/*
 * Makes the clicked tab the only selected child of tagContainer and moves the pager to that
 * child's index. A view that is not in the container just clears every tab.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class WardrobeTabClickListener implements View.OnClickListener {
	final ShowWardrobeActivity activity;
	
	WardrobeTabClickListener(ShowWardrobeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		for (int i = 0; i < activity.tagContainer.getChildCount(); i++) {
			View view = activity.tagContainer.getChildAt(i);
			if (view != v) {
				view.setSelected(false);
			}else{
				view.setSelected(true);
				activity.viewPager.setCurrentItem(i);
			}
		}
	}
}
