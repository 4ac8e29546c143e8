/*
 * Rebuilds the topic screen's picture grid whenever a broadcast delivers the current picture list
 * under "imgs". It replaces picInfos and refills picFiles and picBitmaps. It builds the
 * comma-separated tags string from remote paths, appends an add tile when there is room, and sets
 * a fresh AddTopicImageAdapter on the grid.
 */
package com.calretor.chumenla.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.PicInfo;
import com.calretor.chumenla.util.BitmapUtils;

import java.io.File;

class AddTopicImageReceiver extends BroadcastReceiver {
	
	final AddTopicActivity activity;

	AddTopicImageReceiver(AddTopicActivity addtopicactivity) {
		activity = addtopicactivity;
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		activity.savedBundle = intent.getExtras();
		// With no extras, the previous picInfos is kept and the grid is rebuilt from it.
		if (activity.savedBundle != null)
			activity.picInfos = activity.savedBundle.getParcelableArrayList("imgs");
			
		StringBuffer imgKey = new StringBuffer();
		activity.picFiles.clear();
		activity.picBitmaps.clear();
		if (activity.picInfos != null && activity.picInfos.size() > 0) {
			int size = activity.picInfos.size();
			for (int i = 0; i < size; i++) {
				// Type 0 paths are loaded in the background through imageLoader and go into tags.
				// Type 1 paths are local files, decoded and scaled with 240. Any other type adds
				// nothing.
				if (((PicInfo) activity.picInfos.get(i)).getType() == 0)
				{
					// Example: remote paths "a/t_business/1.jpg" and "b.jpg" give tags
					// "a/business/1.jpg,b.jpg,", with a trailing comma.
					imgKey.append(((PicInfo) activity.picInfos.get(i)).getPath()
							.replace("t_business", "business")).append(",");

					activity.imageLoader.loadImage(((PicInfo) activity.picInfos.get(i)).getPath(),
							new GridPicLoadListener(activity.picBitmaps, activity.picGridView));
				}
				else if (((PicInfo) activity.picInfos.get(i)).getType() == 1)
				{
					activity.picFiles.add( new File(((PicInfo) activity.picInfos
							.get(i)).getPath()));
					activity.picBitmaps.add(BitmapUtils.decodeFile(((PicInfo) activity.picInfos
							.get(i)).getPath(), 240));
				}
				activity.tags = imgKey.toString();
			}
			// Counts only the bitmaps present at this moment, so remote pictures still loading are
			// not included. Example: three local pictures give three bitmaps; the add tile makes
			// four, and picListFull is false.
			if (activity.picBitmaps.size() < 8) {
				activity.picListFull = false;
				activity.picBitmaps.add(BitmapFactory.decodeResource(activity.getResources(), R.drawable.image_add));
			} else {
				activity.picListFull = true;
			}
		}
		// An empty or missing list still shows a single add tile, so the grid can open the picker.
		if (activity.picInfos == null || activity.picInfos.size() == 0) {
			activity.picListFull = false;
			Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.image_add);
			activity.picBitmaps.add(bmp);
		}
		activity.picAdapter = new AddTopicImageAdapter(activity, activity.picBitmaps, activity.picListFull);
		activity.picGridView.setAdapter(activity.picAdapter);
	}
}
