/*
 * When deletion is confirmed, removes the current image from the list and steps currentIndex back
 * by one. It then broadcasts the completion action with the owner's extras and closes the preview.
 */
package com.calretor.chumenla.activity;

import android.content.DialogInterface;
import android.content.Intent;

class PreviewDeleteConfirmListener implements DialogInterface.OnClickListener {
	
	final PreviewImagePagerActivity owner;
	
	PreviewDeleteConfirmListener(PreviewImagePagerActivity activity) {
		owner = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.images.remove(owner.currentIndex);
		owner.currentIndex -= 1;
		Intent intent = new Intent("com.calretor.SELECT_IMAGE_COMPLETED");
		intent.putExtras(owner.extras);
		owner.sendBroadcast(intent);
		owner.finish();
	}

}
