/*
 * Turns taps, double taps and drags on a PhotoView into changes of its userMatrix. Each change is
 * followed by applyMatrix, which fits the picture back inside the view's edges. A confirmed single
 * tap goes to the view's tapListener when one is set.
 */
package com.calretor.chumenla.view.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PhotoGestureListener extends GestureDetector.SimpleOnGestureListener {
	final PhotoView owner;

	PhotoGestureListener(PhotoView photoView) {
		owner = photoView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (owner.tapListener != null) {
			owner.tapListener.onSingleTapConfirmed();
		}
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// Above 1x, a double tap drops all user zoom and pan and returns to the fitted picture. At
		// 1x it zooms 2x about the tap point, and zoomBy clamps this to MAX_SCALE.
		if (owner.getScale() > 1.0f) {
			owner.userMatrix.reset();
			owner.applyMatrix();
		} else {
			owner.zoomBy(PhotoView.DOUBLE_TAP_SCALE, e.getX(), e.getY());
		}
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Scroll distances are the old position minus the new one, so they are negated to move the
		// picture with the finger.
		owner.userMatrix.postTranslate(-distanceX, -distanceY);
		owner.applyMatrix();
		return true;
	}

}
