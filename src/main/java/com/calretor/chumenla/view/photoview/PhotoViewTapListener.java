package com.calretor.chumenla.view.photoview;

/**
 * Told of a single tap on a PhotoView, once it is sure no double tap follows.
 */
public interface PhotoViewTapListener {

	void onSingleTapConfirmed();
}
