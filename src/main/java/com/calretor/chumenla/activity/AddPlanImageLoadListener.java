package com.calretor.chumenla.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.calretor.chumenla.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Collects the bitmaps loaded for urls. Only the completion callback does any work.
 */
class AddPlanImageLoadListener implements ImageLoadingListener {
	private final String[] urls;
	final AddPlanActivity activity;
	AddPlanImageLoadListener(AddPlanActivity context, String[] urls) {
		this.activity = context;
		this.urls = urls;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.bitmapList.add(loadedImage);
		// The grid is rebuilt once bitmapList holds urls.length entries. The add tile is added
		// only below 9.
		if (activity.bitmapList.size() >= urls.length) {
			if (activity.bitmapList.size() < 9) {
				activity.hasNoPics = false;
				Bitmap temp = BitmapFactory.decodeResource(
						activity.getResources(), R.drawable.image_add);
				activity.bitmapList.add(temp);
			} else {
				activity.hasNoPics = true;
			}
			activity.picAdapter = new AddPlanImageAdapter(activity,
					activity.bitmapList, activity.hasNoPics);
			activity.picGrid.setAdapter(activity.picAdapter);

		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

}
