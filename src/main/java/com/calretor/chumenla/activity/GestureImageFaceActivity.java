package com.calretor.chumenla.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.calretor.chumenla.R;
import com.calretor.chumenla.view.photoview.PhotoView;
import com.calretor.chumenla.view.photoview.PhotoViewTapListener;

/**
 * Shows a single face image full screen; a single tap or back closes it.
 */
public class GestureImageFaceActivity extends BaseActivity implements
		PhotoViewTapListener {
	/**
	 * Points at the most recently created instance; each new one overwrites it.
	 */
	public static GestureImageFaceActivity instance;
	ProgressBar loadingBar;
	protected g_2 imageLoader = g_2.a();
	private PhotoView photoView;
	d_2 options;
	private String faceUrl;

	private void initViews() {
		photoView = (PhotoView) findViewById(R.id.image);
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		imageLoader.a(faceUrl, photoView,options, new GestureImageLoadingListener(this));
		photoView.setOnSingleTapConfirmed(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesture_item_pager_image);
		instance = this;
		// Read before initViews, which starts loading this URL.
		this.faceUrl = getIntent().getStringExtra("faceUrl");
		initViews();
		options = new f_2()
		.d(true).b(true)
		.a(Bitmap.Config.RGB_565).a();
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
	public void onPhotoTap() {
		finish();
		
	}
}
