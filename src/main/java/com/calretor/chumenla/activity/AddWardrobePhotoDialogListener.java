/*
 * Handles the wardrobe picture dialog: option 0 takes a camera photo into a new file, and option 1
 * opens the album picker with isSinglePic set to true. Other values do nothing.
 */
package com.calretor.chumenla.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.UUID;

class AddWardrobePhotoDialogListener implements DialogInterface.OnClickListener {
	final AddWardrobeActivity activity;

	AddWardrobePhotoDialogListener(AddWardrobeActivity addwardrobeactivity) {
		activity = addwardrobeactivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			File imagePath = new File(Environment.getExternalStorageDirectory(), "chumenla/Images/");
			if (!imagePath.exists())
				imagePath.mkdirs();
			// A random UUID name ending in .png under chumenla/Images on external storage keeps
			// each shot in its own file.
			String fileName = (new StringBuilder(String.valueOf(UUID.randomUUID().toString()))).append(".png").toString();
			String imgPath = Environment.getExternalStorageDirectory() + "/chumenla/Images/" + fileName;
			activity.cameraFile = new File(imgPath);
			try {
				activity.cameraFile.createNewFile();
			} catch (Exception e) {
			}
			// createNewFile errors are ignored, so only an existing file starts the camera. The
			// camera returns through onActivityResult with request code 0.
			if (activity.cameraFile.exists()) {
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				intent.putExtra("output", Uri.fromFile(activity.cameraFile));
				activity.startActivityForResult(intent, 0);
			}
		} else if (which == 1) {
			Intent intent = new Intent(activity.context, AlbumImageListActivity.class);
			Bundle b = new Bundle();
			// The current picInfos is passed under "imgs", the key AddWardrobeImageReceiver reads.
			b.putParcelableArrayList("imgs", activity.picInfos);
			b.putBoolean("isSinglePic", true);
			intent.putExtras(b);
			activity.startActivity(intent);
		}
	}
}
