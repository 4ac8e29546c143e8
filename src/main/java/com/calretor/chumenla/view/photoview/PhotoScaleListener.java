/*
 * Feeds each step of a pinch to PhotoView.zoomBy as a relative factor about the fingers' focus
 * point; zoomBy keeps the running scale between 1x and its maximum.
 */
package com.calretor.chumenla.view.photoview;

import android.view.ScaleGestureDetector;

class PhotoScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final PhotoView owner;

	PhotoScaleListener(PhotoView photoView) {
		owner = photoView;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		owner.zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		return true;
	}

}
