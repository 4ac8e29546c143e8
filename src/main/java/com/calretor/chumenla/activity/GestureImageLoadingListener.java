package com.calretor.chumenla.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.calretor.chumenla.util.CommonUtils;

/**
 * Shows the activity's loading bar while an image loads, and hides it on completion or failure.
 */
class GestureImageLoadingListener extends
		com.a.a.b.f.c {

	GestureImageLoadingListener(GestureImageFaceActivity gestureImageFaceActivity) {
		super();
		this.activity = gestureImageFaceActivity;
	}

	final GestureImageFaceActivity activity;

	@Override
	public void a(String imageUri, View view) {
		activity.loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void a(String imageUri, View view,
			Bitmap loadedImage) {
		activity.loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void a(String imageUri, View view,
			com.a.a.b.a.b failReason) {
		String message = null;
		switch (failReason.a()) {
		case IO_ERROR:
			message = "Input/Output error";
			break;
		case DECODING_ERROR:
			message = "Image can't be decoded";
			break;
		case NETWORK_DENIED:
			message = "Downloads are denied";
			break;
		case OUT_OF_MEMORY:
			message = "Out Of Memory error";
			break;
		case UNKNOWN:
			message = "Unknown error";
			break;
		}
		CommonUtils.showToastText(activity, message);
		// The bar is hidden on every failure type, whether or not a message matched.
		activity.loadingBar.setVisibility(View.GONE);
	}

}
