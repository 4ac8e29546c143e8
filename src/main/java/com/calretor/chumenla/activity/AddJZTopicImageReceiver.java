/*
 * Rebuilds the topic editor's picture grid whenever a broadcast delivers the chosen pictures under
 * "imgs". It first clears fileList and bitmapList, then walks picInfos. An add tile is appended
 * while fewer than eight bitmaps are present, and picLimitReached tells the adapter whether the
 * last cell is that tile.
 */
package com.calretor.chumenla.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.BitmapUtils;

import java.io.File;

class AddJZTopicImageReceiver extends BroadcastReceiver {
	final AddJZTopicActivity activity;

	AddJZTopicImageReceiver(AddJZTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.extras = intent.getExtras();
		// Without extras, the previous picInfos is kept and rendered again.
		if (activity.extras != null) {
			activity.picInfos = activity.extras
					.getParcelableArrayList("imgs");
		}
		StringBuffer locationSb = new StringBuffer();
		activity.locationText = "";
		activity.fileList.clear();
		activity.bitmapList.clear();
		if (activity.picInfos != null && activity.picInfos.size() > 0) {
			int length = activity.picInfos.size();
			for (int i = 0; i < length; i++) {
				// Type 0 is loaded in the background through imageLoader and added to locationText.
				// Type 1 is a local file scaled to 240. Other types are skipped.
				if (activity.picInfos.get(i).getType() == 0) {
					// Each path is appended with a trailing comma after "t_business" becomes
					// "business". Two paths give "p1,p2,", and the comma is kept in locationText.
					locationSb.append(
							activity.picInfos.get(i).getPath()
									.replace("t_business", "business"))
							.append(",");
					activity.imageLoader.loadImage(activity.picInfos.get(i).getPath(),
							new GridPicLoadListener(activity.bitmapList, activity.picGrid));
				} else if (activity.picInfos.get(i).getType() == 1) {
					activity.fileList.add(new File(activity.picInfos.get(i)
							.getPath()));
					activity.bitmapList.add(BitmapUtils.decodeFile(
							activity.picInfos.get(i).getPath(), 240));
				}
				activity.locationText = locationSb.toString();
			}
			// For example, 3 decoded local files give size 3, below 8, so picLimitReached is false
			// and the add tile is appended.
			if (activity.bitmapList.size() < 8) {
				activity.picLimitReached = false;
				Bitmap temp = BitmapFactory.decodeResource(
						activity.getResources(), R.drawable.image_add);
				activity.bitmapList.add(temp);
			} else {
				activity.picLimitReached = true;
			}
		}
		// With no chosen pictures the grid still gets the add tile, so there is always a cell to
		// tap.
		if (activity.picInfos == null || activity.picInfos.size() == 0) {
			activity.picLimitReached = false;
			Bitmap temp = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.image_add);
			activity.bitmapList.add(temp);
		}
		activity.picAdapter = new AddJZTopicImageAdapter(activity,
				activity.bitmapList, activity.picLimitReached);
		activity.picGrid.setAdapter(activity.picAdapter);
	}
}
