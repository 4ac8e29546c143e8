/*
 * Passes each pinch step's scale factor and focus point to CropImageView.zoomBy.
 */
package com.calretor.chumenla.view.clip;

import android.view.ScaleGestureDetector;

class CropScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
	final CropImageView owner;

	CropScaleListener(CropImageView cropImageView) {
		owner = cropImageView;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		owner.zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		// Returning true makes the detector measure the next factor from this step.
		return true;
	}

}
