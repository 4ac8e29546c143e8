/*
 * A click opens the preview activity's delete dialog through showDeleteDialog and does nothing
 * else.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class PreviewConfirmListener implements View.OnClickListener {
	
	final PreviewImagePagerActivity owner;
	
	PreviewConfirmListener(PreviewImagePagerActivity activity) {
		owner = activity;
	}
	
	public void onClick(View v) {
		owner.showDeleteDialog();
	}

}
