/*
 * Runs on the handler's thread once a save finishes: it closes the progress dialog, broadcasts the
 * image list inside the owner's extras, then closes the preview.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class ImageSelectHandler extends Handler {
	
	final PreviewImagePagerActivity owner;
	
	ImageSelectHandler(PreviewImagePagerActivity activity) {
		owner = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		owner.progressDialog.dismiss();
		Intent intent = new Intent("com.calretor.SELECT_IMAGE_COMPLETED");
		owner.extras.putParcelableArrayList("imgs", owner.images);
		intent.putExtras(owner.extras);
		owner.sendBroadcast(intent);
		owner.finish();
	}
	
}
