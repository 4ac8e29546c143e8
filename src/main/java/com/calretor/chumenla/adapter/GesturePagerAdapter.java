/*
 * Full-screen image pager with one page per URL. Each page inflates a zoomable PhotoView, a
 * spinner and a download button, then asks Universal Image Loader to fill the PhotoView. A
 * PageLoadListener bound to that page toggles the spinner and button and tags the button with the
 * loaded bitmap. A SaveImageClickListener for that page later reads that tag to store the image.
 * The adapter itself handles taps on every page.
 */
package com.calretor.chumenla.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calretor.chumenla.R;
import com.calretor.chumenla.view.photoview.PhotoView;
import com.calretor.chumenla.view.photoview.PhotoViewTapListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GesturePagerAdapter extends PagerAdapter implements PhotoViewTapListener{
	/**
	 * 父亲activity
	 */
	Activity activity;
	/**
	 * 数据集
	 */
	String[] imageUrls;
	
	private LayoutInflater inflater;
	
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * Written by PageLoadListener when a page finishes loading: the page loaded last, which may be
	 * a neighbour of the shown one. SaveImageClickListener saves its own page's bitmap instead.
	 */
	Bitmap currentBitmap = null;
	
	/**
	 * 显示选项
	 */
	DisplayImageOptions displayOptions;

	public GesturePagerAdapter( String[] imageUrls,
			Activity activity) {
		this.imageUrls = imageUrls;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		
		// Pages are cleared before each load and cached on disk. They are decoded as RGB_565,
		// which uses two bytes per pixel and has no alpha.
		displayOptions = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
	}
	

	@Override
	public int getCount() {
		// There is one page per URL, so imageUrls must not be null.
		return imageUrls.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		
		// The page is inflated without attaching it, then added explicitly below.
		View gesturePageItem = inflater.inflate(R.layout.gesture_item_pager_image,
				container, false);

		PhotoView photoView = (PhotoView) gesturePageItem
				.findViewById(R.id.image);
		
		final ProgressBar spinner = (ProgressBar) gesturePageItem
				.findViewById(R.id.loading);
		final ImageView downloadView = (ImageView) gesturePageItem
				.findViewById(R.id.iv_download);
		
		 // The listener receives this page's own spinner and download button, so each page reacts
		 // only to its own load.
		 imageLoader.displayImage(imageUrls[position], photoView, displayOptions, new PageLoadListener(this, spinner,downloadView));

		((ViewPager) container).addView(gesturePageItem, 0);
		
		// The position lets the save listener look up this page's URL to name the saved image.
		downloadView.setOnClickListener(new SaveImageClickListener(this,position));
		
		photoView.setOnSingleTapConfirmed(this);
		
		return gesturePageItem;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page view is its own key, because instantiateItem returns the view itself.
		return view.equals(object);

	}

	// A single tap on the photo closes the viewer.
	@Override
	public void onSingleTapConfirmed() {
		activity.finish();		
	}


	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

		
	}


	/**
	 * No pager state is saved or restored across recreation.
	 */
	@Override
	public Parcelable saveState() {
	
		return null;
	}


	@Override
	public void startUpdate(View container) {

		
	}


	@Override
	public void finishUpdate(View container) {

		
	}

}
