package com.calretor.chumenla.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.calretor.chumenla.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Arrays;

/**
 * Collects the bitmaps loaded for urls, each at its index. A failed load is recorded as a null
 * bitmap at its index.
 */
class AddPlanImageLoadListener implements ImageLoadingListener {
	private final String[] urls;
	final AddPlanActivity activity;
	private final int index;
	AddPlanImageLoadListener(AddPlanActivity context, String[] urls, int index) {
		this.activity = context;
		this.urls = urls;
		this.index = index;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		activity.planBitmaps[index] = loadedImage;
		activity.bitmapList.add(loadedImage);
		// The grid is rebuilt once bitmapList holds urls.length entries, in the order of urls so
		// that thumbnail i is picInfos[i]. The add tile is added only below 9.
		if (activity.bitmapList.size() >= urls.length) {
			activity.bitmapList.clear();
			activity.bitmapList.addAll(Arrays.asList(activity.planBitmaps));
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
		onLoadingComplete(imageUri, view, null);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

}
