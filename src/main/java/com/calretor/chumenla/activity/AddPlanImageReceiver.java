/*
 * Rebuilds the plan editor's picture grid when a broadcast brings the chosen pictures under
 * "imgs". After clearing fileList and bitmapList it walks picInfos. Type 0 entries feed uriText
 * and load asynchronously into the grid using displayOptions. Type 1 entries join fileList and are
 * decoded to 240 at once. An add tile is appended below nine bitmaps, and hasNoPics tells the
 * adapter whether the last cell is that tile.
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

class AddPlanImageReceiver extends BroadcastReceiver {
	final AddPlanActivity activity;

	AddPlanImageReceiver(AddPlanActivity context) {
		this.activity = context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.extras = intent.getExtras();
		// Without extras, the previous picInfos is shown again.
		if (activity.extras != null) {
			activity.picInfos = activity.extras
					.getParcelableArrayList("imgs");
		}
		StringBuffer locationSb = new StringBuffer();
		activity.uriText = "";
		activity.fileList.clear();
		activity.bitmapList.clear();
		if (activity.picInfos != null && activity.picInfos.size() > 0) {
			int length = activity.picInfos.size();
			for (int i = 0; i < length; i++) {
				if (activity.picInfos.get(i).getType() == 0) {
					// "t_business" in each type 0 path becomes "business" before the path is
					// collected.
					locationSb.append(
							activity.picInfos.get(i).getPath()
									.replace("t_business", "business"))
							.append(",");
					activity.imageLoader.loadImage(activity.picInfos.get(i).getPath(),
							activity.displayOptions,
							new GridPicLoadListener(activity.bitmapList, activity.picGrid));
				} else if (activity.picInfos.get(i).getType() == 1) {
					activity.fileList.add(new File(activity.picInfos.get(i)
							.getPath()));
					activity.bitmapList.add(BitmapUtils.decodeFile(
							activity.picInfos.get(i).getPath(), 240));
				}
				// uriText is reset inside the loop with the trailing comma cut off, e.g. "a,b,"
				// becomes "a,b". With no type 0 entry it stays empty.
				if (locationSb.length() > 0) {
					activity.uriText = locationSb.substring(0,
							locationSb.length() - 1);
				}
			}
			// For example, 9 decoded files set hasNoPics true and add no tile, while 4 files get
			// the tile appended.
			if (activity.bitmapList.size() < 9) {
				activity.hasNoPics = false;
				Bitmap temp = BitmapFactory.decodeResource(
						activity.getResources(), R.drawable.image_add);
				activity.bitmapList.add(temp);
			} else {
				activity.hasNoPics = true;
			}
		}
		// With nothing chosen only the add tile is shown and uriText stays empty, so
		// AddPlanSubmitListener refuses to submit.
		if (activity.picInfos == null || activity.picInfos.size() == 0) {
			activity.hasNoPics = false;
			Bitmap temp = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.image_add);
			activity.bitmapList.add(temp);
		}
		activity.picAdapter = new AddPlanImageAdapter(activity,
				activity.bitmapList, activity.hasNoPics);
		activity.picGrid.setAdapter(activity.picAdapter);
	}
}
