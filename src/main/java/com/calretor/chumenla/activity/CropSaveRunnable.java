/*
 * Background job that writes the cropped bitmap to a file, stores the returned path on the
 * activity, then signals the activity's handler.
 */
package com.calretor.chumenla.activity;

import com.calretor.chumenla.util.ImageHelper;

class CropSaveRunnable implements Runnable {

	CropSaveRunnable(CropSaveClickListener listener) {
		this.clickListener = listener;
	}
	final CropSaveClickListener clickListener;
	
	@Override
	public void run() {
		clickListener.activity.path = ImageHelper
		.saveBitmapToFile(clickListener.activity.cropView.getCropImage());
	// The message is sent only after path is assigned, so the handler reads the saved path.
	clickListener.activity.handler.sendEmptyMessage(0);
	}
}
