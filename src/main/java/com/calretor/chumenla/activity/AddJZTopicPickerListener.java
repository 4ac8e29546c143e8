/*
 * Acts on the choice made in the picture source dialog. Choice 0 creates an empty PNG with a
 * random UUID name under chumenla/Images on external storage and starts the camera with request
 * code 0, writing into that file. Choices 1 and 2 open the album list or the wardrobe screen,
 * passing the current picInfos as "imgs" so pictures already chosen carry over.
 */
package com.calretor.chumenla.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.UUID;

class AddJZTopicPickerListener implements DialogInterface.OnClickListener {
	final AddJZTopicActivity activity;

	AddJZTopicPickerListener(AddJZTopicActivity context) {
		this.activity = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {

			// 相机拍摄
			File dir = new File(Environment.getExternalStorageDirectory(),
					"chumenla/Images/");
			if (!dir.exists()) {
				dir.mkdirs();
			}

			String img = UUID.randomUUID().toString() + ".png";
			String NewFileName = Environment.getExternalStorageDirectory()
					+ "/chumenla/Images/" + img;
			// Held on the activity so the capture path outlives this listener.
			activity.photoFile = new File(NewFileName);
			try {
				activity.photoFile.createNewFile();

			} catch (Exception e) {

			}
			// If createNewFile failed, the file does not exist and the camera is not started.
			if (activity.photoFile.exists()) {
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(activity.photoFile));
				activity.startActivityForResult(intent, 0);
			}
		} else if (which == 1) {
			// 相册图库
			Intent intent = new Intent(activity.context,
					AlbumImageListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("imgs", activity.picInfos);
			intent.putExtras(bundle);

			activity.startActivity(intent);
		} else if (which == 2) {
			// 我的衣柜
			Intent intent = new Intent(activity.context,
					ShowWardrobeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("imgs", activity.picInfos);
			intent.putExtras(bundle);
			intent.putExtra("WardrobeType", 3);
			activity.startActivity(intent);
		}
	}

}
