/*
 * Connects one pager page's spinner and download button to Universal Image Loader's loading
 * callbacks. When a load succeeds, the bitmap is stored on the pager and tagged onto the button
 * for SaveImageClickListener. When a load fails, a message is toasted in the pager's activity and
 * both views are hidden, so a failed page has no save button.
 */
package com.calretor.chumenla.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calretor.chumenla.util.CommonUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PageLoadListener extends SimpleImageLoadingListener{
	final GesturePagerAdapter pager;
	
	private final ProgressBar progressBar;
	private final ImageView downloadView;
	
	PageLoadListener(GesturePagerAdapter pager,ProgressBar progressBar,ImageView downloadView) {
		this.pager = pager;
		this.progressBar = progressBar;
		this.downloadView = downloadView;
	}

	// Loading begins: show the spinner and hide the download button.
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
		downloadView.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
		downloadView.setVisibility(View.VISIBLE);
		// Each completed load overwrites this, so it holds the most recently loaded bitmap. The
		// page's own bitmap goes with its download button, which saves it.
		pager.currentBitmap = loadedImage;
		downloadView.setTag(loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Maps the library's failure type to the text of the toast.
		String message = null;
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
		CommonUtils.showToastText(pager.activity, message);

		// Both views are hidden on failure, because no bitmap is tagged for saving.
		progressBar.setVisibility(View.GONE);
		downloadView.setVisibility(View.GONE);
	}
}
