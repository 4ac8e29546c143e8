/*
 * Closes ShowWardrobeActivity when its back control is clicked, without setting any result.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class WardrobeBackListener implements View.OnClickListener {
	final ShowWardrobeActivity activity;
	
	WardrobeBackListener(ShowWardrobeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
