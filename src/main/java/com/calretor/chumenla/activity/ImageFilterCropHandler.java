/*
 * Receives the save-finished message from CropSaveRunnable on the handler's looper thread, closes
 * the progress dialog and returns the saved file path to the caller with RESULT_OK.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class ImageFilterCropHandler extends Handler {
	ImageFilterCropHandler(ImageFilterCropActivity activity) {
		this.activity = activity;
	}

	final ImageFilterCropActivity activity;

	@Override
	public void handleMessage(Message msg) {
		// The message content is not read, so any message delivered here ends the activity.
		activity.progressDialog.dismiss();

		Intent intent = new Intent();
		intent.putExtra("path", activity.path);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	};
}
