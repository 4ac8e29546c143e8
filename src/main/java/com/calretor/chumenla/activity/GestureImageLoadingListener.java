/*
 * Image-loader callbacks that tie the activity's loading bar to one image load. The bar is shown
 * when loading starts and hidden on success. On failure, the library's reason type is first turned
 * into a short English toast.
 */
package com.calretor.chumenla.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.calretor.chumenla.util.CommonUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class GestureImageLoadingListener extends
		SimpleImageLoadingListener {

	GestureImageLoadingListener(GestureImageFaceActivity gestureImageFaceActivity) {
		super();
		this.activity = gestureImageFaceActivity;
	}

	final GestureImageFaceActivity activity;

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		activity.loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		activity.loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
		String message = null;
		// Each library failure type gets its own fixed message for the toast below.
		switch (failReason.getType()) {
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
		// The bar is hidden after the toast, so a failed load does not leave the spinner showing.
		activity.loadingBar.setVisibility(View.GONE);
	}

}
