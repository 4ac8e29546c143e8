/*
 * Rebuilds the wardrobe picture grid when a broadcast carries the picture list under "imgs". Every
 * entry is treated as a local file, decoded with 240 and listed in picFiles. An add tile appears
 * only when the list is empty, and hasPics tells ImageListAdapter which case it has.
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

class AddWardrobeImageReceiver extends BroadcastReceiver {
	
	final AddWardrobeActivity activity;

	AddWardrobeImageReceiver(AddWardrobeActivity addtopicactivity) {
		activity = addtopicactivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.savedBundle = intent.getExtras();
		// Without extras, the previous picInfos stays and the grid is rebuilt from it.
		if (activity.savedBundle != null)
			activity.picInfos = activity.savedBundle
					.getParcelableArrayList("imgs");

		activity.picFiles.clear();
		activity.picBitmaps.clear();
		if (activity.picInfos != null && activity.picInfos.size() > 0) {
			int size = activity.picInfos.size();
			for (int i = 0; i < size; i++) {
				activity.picFiles.add(new File(
						((PicInfo) activity.picInfos.get(i)).getPath()));
				activity.picBitmaps.add(BitmapUtils.decodeFile(((PicInfo) activity.picInfos
						.get(i)).getPath(), 240));
			}
			// With pictures present no add tile is appended, so one picture gives a one-tile grid.
			activity.hasPics = true;
		}
		if (activity.picInfos == null || activity.picInfos.size() == 0) {
			activity.hasPics = false;
			Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.image_add);
			activity.picBitmaps.add(bmp);
		}
		activity.wardrobeAdapter = new ImageListAdapter(activity, activity.picBitmaps, activity.hasPics);
		activity.picGridView.setAdapter(activity.wardrobeAdapter);
	}
}
