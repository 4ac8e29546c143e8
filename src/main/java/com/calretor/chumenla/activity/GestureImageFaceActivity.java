/*
 * Shows one face image full screen in a zoomable PhotoView, closing on the back key or a single
 * tap. onCreate reads the "faceUrl" extra, and initViews starts the Universal Image Loader
 * download. A GestureImageLoadingListener built with this activity receives the load events and
 * has access to loadingBar. The static instance field gives other code a handle to the latest
 * instance.
 */
package com.calretor.chumenla.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calretor.chumenla.R;
import com.calretor.chumenla.view.photoview.PhotoView;
import com.calretor.chumenla.view.photoview.PhotoViewTapListener;

public class GestureImageFaceActivity extends BaseActivity implements
		PhotoViewTapListener {
	/**
	 * Replaced on every onCreate and never cleared here, so it still points at the last created
	 * instance after that instance finishes.
	 */
	public static GestureImageFaceActivity instance;
	ProgressBar loadingBar;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private PhotoView photoView;
	DisplayImageOptions options;
	private String faceUrl;

	private void initViews() {
		photoView = (PhotoView) findViewById(R.id.image);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		imageLoader.displayImage(faceUrl, photoView,options, new GestureImageLoadingListener(this));
		photoView.setOnSingleTapConfirmed(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesture_item_pager_image);
		instance = this;
		// Read before initViews, because initViews starts the download from this URL.
		this.faceUrl = getIntent().getStringExtra("faceUrl");
		initViews();
		options = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(true).cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onSingleTapConfirmed() {
		finish();
		
	}
}
