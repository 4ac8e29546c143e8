/*
 * Cancels the delete dialog when its negative button is pressed and leaves the image list
 * unchanged.
 */
package com.calretor.chumenla.activity;

import android.content.DialogInterface;

class PreviewDeleteCancelListener implements DialogInterface.OnClickListener {
	
	final PreviewImagePagerActivity owner;
	
	PreviewDeleteCancelListener(PreviewImagePagerActivity activity) {
		owner = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
