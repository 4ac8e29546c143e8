/*
 * Closes ShowWardrobeCollActivity when its back control is clicked, without setting a result.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class WardrobeCollBackListener implements View.OnClickListener {
	final ShowWardrobeCollActivity activity;
	
	WardrobeCollBackListener(ShowWardrobeCollActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
