/*
 * On a worker thread, writes the cropped image to a file and replaces the current list entry with
 * a PicInfo for that path. It then posts the empty message 0 to the owner's handler.
 */
package com.calretor.chumenla.activity;

import com.calretor.chumenla.data.PicInfo;
import com.calretor.chumenla.util.ImageHelper;

class PreviewSaveRunnable implements Runnable {

	final PreviewSaveListener listener;
	
	PreviewSaveRunnable(PreviewSaveListener listener) {
		this.listener = listener;
	}
	
	public void run() {
		String path = ImageHelper.saveBitmapToFile(listener.owner.cropView.getCroppedImage());
		
		listener.owner.images.set(listener.owner.currentIndex, new PicInfo(path, 1));
		listener.owner.handler.sendEmptyMessage(0);
	}
	
}
