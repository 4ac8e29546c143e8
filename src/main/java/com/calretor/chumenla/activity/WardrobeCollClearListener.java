/*
 * Invalidates the collection adapter so the list rebuilds its rows, and hides the selection bar.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class WardrobeCollClearListener implements View.OnClickListener {
	final ShowWardrobeCollActivity activity;
	
	WardrobeCollClearListener(ShowWardrobeCollActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        activity.adapter.notifyDataSetInvalidated();
		activity.selectBar.setVisibility(View.GONE);
	}
}
