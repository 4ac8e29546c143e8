/*
 * Handles the three-option picture dialog of the topic screen: 0 takes a camera photo, 1 opens the
 * album picker and 2 opens the wardrobe picker. Both pickers receive the current picInfos under
 * "imgs", the same key AddTopicImageReceiver reads.
 */
package com.calretor.chumenla.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.UUID;

class AddTopicPhotoDialogListener implements DialogInterface.OnClickListener {
	final AddTopicActivity activity;

	AddTopicPhotoDialogListener(AddTopicActivity addtopicactivity) {
		activity = addtopicactivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			File imagePath = new File(Environment.getExternalStorageDirectory(), "chumenla/Images/");
			if (!imagePath.exists())
				imagePath.mkdirs();
			// Each photo gets a random UUID name ending in .png under chumenla/Images on external
			// storage, so earlier shots are not overwritten.
			String fileName = (new StringBuilder(String.valueOf(UUID.randomUUID().toString()))).append(".png").toString();
			String imgPath = Environment.getExternalStorageDirectory() + "/chumenla/Images/" + fileName;
			activity.cameraFile = new File(imgPath);
			try {
				activity.cameraFile.createNewFile();
			} catch (Exception e) {
			}
			// A failed createNewFile is swallowed, so this check decides whether the camera
			// starts. The photo returns through onActivityResult with request code 0.
			if (activity.cameraFile.exists()) {
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				intent.putExtra("output", Uri.fromFile(activity.cameraFile));
				activity.startActivityForResult(intent, 0);
			}
		} else if (which == 1) {
			Intent intent = new Intent(activity.context, AlbumImageListActivity.class);
			Bundle b = new Bundle();
			b.putParcelableArrayList("imgs", activity.picInfos);
			intent.putExtras(b);
			activity.startActivity(intent);
		} else if (which == 2) {
			Intent intent = new Intent(activity.context, ShowWardrobeActivity.class);
			Bundle b = new Bundle();
			b.putParcelableArrayList("imgs", activity.picInfos);
			intent.putExtras(b);
			intent.putExtra("WardrobeType", 3);
			activity.startActivity(intent);
		}
	}
}
