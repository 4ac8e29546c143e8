/*
 * Handles the two avatar choices from the popup: the camera button captures a photo into a new
 * file on external storage, and the photo button opens a picker for any image type. The popup in
 * activity.loadingDialog is dismissed first, whichever view was clicked.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

import com.calretor.chumenla.R;

import java.io.File;
import java.util.UUID;

class RegisterPhotoPickClick implements OnClickListener {

	final RegisterActivity activity;

	RegisterPhotoPickClick(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}

		switch (v.getId()) {
			case R.id.btn_camera:
				File dir = new File(Environment.getExternalStorageDirectory(), "chumenla/Images/");
				if (!dir.exists())
					dir.mkdirs();
				// A random UUID name gives each capture its own file under chumenla/Images.
				String filePath = UUID.randomUUID().toString() + ".png";
				String path = Environment.getExternalStorageDirectory() + "/chumenla/Images/" + filePath;
				
				activity.photoFile = new File(path);
				// An exception from createNewFile is swallowed; the exists() check below decides
				// whether the camera opens.
				try {
					activity.photoFile.createNewFile();
				} catch (Exception e) {
				}
				
				if (activity.photoFile.exists()) {
					Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
					// The camera writes to the file's Uri through EXTRA_OUTPUT, and its result
					// comes back with request code 0.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoFile));
					activity.startActivityForResult(intent, 0);
				}
				
				break;
			case R.id.btn_photo:
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				// Gallery picks come back with request code 1, apart from the camera's 0.
				activity.startActivityForResult(intent, 1);
				break;
			default:
				break;
		}
	}
}
