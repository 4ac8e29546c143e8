/*
 * Acts on the picture-source dialog choice: item 0 opens the camera to write into a new file, item
 * 1 opens the album picker, and any other index does nothing.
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

/**
 * 图片上传源点击确认事件
 * 
 */
class ImageSourceDialogListener implements DialogInterface.OnClickListener {
	
	final CollocationDetailActivity activity;
	
	ImageSourceDialogListener(CollocationDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			// The folder under external storage is created on first use so the camera has
			// somewhere to write the image.
			File dir = new File(Environment.getExternalStorageDirectory(), "chumenla/Images/");
			if (!dir.exists()) {
				dir.mkdirs();
			}

			// A random UUID name gives each capture its own file, so earlier photos are not
			// overwritten.
			String imgname = UUID.randomUUID().toString() + ".png";
			String prefixPath = Environment.getExternalStorageDirectory() + "/chumenla/Images/";
			String photoPath = prefixPath + imgname;
			// Stored on the activity so the path outlives this call; the camera result comes back
			// later under request code 0.
			activity.photoFile = new File(photoPath);
			try {
				activity.photoFile.createNewFile();
			} catch (Exception e1) {
			}
			// If creating the file failed, the camera is not launched and the tap has no visible
			// effect.
			final boolean fileExists = activity.photoFile.exists();
			if (fileExists) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoFile));
				activity.startActivityForResult(intent, 0);
			}
		} else if(which == 1){
			Intent intent = new Intent(activity.context, AlbumImageListActivity.class);
			Bundle bundle = new Bundle();
			// The album screen receives the activity's current preview list and a single-picture
			// flag, and is started without a request code.
			bundle.putParcelableArrayList("imgs", activity.previewImages);
			bundle.putBoolean("isSinglePic", true);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		} 
	}
}
