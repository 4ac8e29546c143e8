/*
 * Forwards each filter click on ShowWardrobeActivity to activity.filterHandler, passing the
 * clicked view along.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class WardrobeFilterClickListener implements View.OnClickListener {
	final ShowWardrobeActivity activity;
	
	WardrobeFilterClickListener(ShowWardrobeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.filterHandler.handleClick(v);
	}
}
