/*
 * Marks the clicked column tab as selected, clears every other tab, and moves the pager to the
 * clicked tab's child index.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class PostTabClickListener implements View.OnClickListener {
	
	final PostActivity owner;
	
	PostTabClickListener(PostActivity activity) {
		owner = activity;
	}
	
	public void onClick(View v) {
		for (int i = 0; i < owner.radioGroupContent.getChildCount(); i++) {
			View radioButton = owner.radioGroupContent.getChildAt(i);
			if (radioButton != v) {
				radioButton.setSelected(false);
			} else {
				radioButton.setSelected(true);
				owner.viewPager.setCurrentItem(i);
			}
		}
	}

}
