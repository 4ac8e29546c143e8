/*
 * Handles the two buttons of the photo-source popup. Gallery starts a picker for images with
 * request code 1, and camera starts a capture into a new file with request code 0. The popup is
 * dismissed before either branch runs.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

import com.calretor.chumenla.R;

import java.io.File;
import java.util.UUID;

/**
 * 头像获取方法监听器
 */
class PhotoSourceClickListener implements OnClickListener {
	final EditMyUserinfoActivity activity;
	PhotoSourceClickListener(EditMyUserinfoActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		
		if (activity.photoDialog != null) {
			activity.photoDialog.dismiss();
		}
		switch (v.getId()) {
		case R.id.btn_photo:// 从相册
			Intent intent;
			// API 19 and later use the document picker; earlier versions fall back to the generic
			// content picker.
			if (Build.VERSION.SDK_INT >= 19) {
				intent = new Intent(
						Intent.ACTION_OPEN_DOCUMENT);
			} else {
				intent = new Intent(
						Intent.ACTION_GET_CONTENT);
			}
			intent.setType("image/*");
			activity.startActivityForResult(intent, 1);
			break;
		case R.id.btn_camera:// 拍照
			File dir = new File(
					Environment.getExternalStorageDirectory(),
					"chumenla/Images/");
			if (!dir.exists()) {
				dir.mkdirs();
			}

			// A random UUID file name keeps each shot from overwriting earlier ones in the folder.
			String localTempImgDir = UUID.randomUUID().toString()
					+ ".png";
			String localTempImageFileName = Environment
					.getExternalStorageDirectory()
					+ "/chumenla/Images/" + localTempImgDir;
			activity.cameraFile = new File(
					localTempImageFileName);
			try {
				activity.cameraFile.createNewFile();
			} catch (Exception e) {
			}

			// If the file could not be created, the camera is not launched and the click does
			// nothing more.
			if (activity.cameraFile.exists()) {
				Intent intent1 = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intent1.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(activity.cameraFile));
				activity.startActivityForResult(intent1, 0);
			}
			break;
		default:
			break;
		}
	
	}

}
