/*
 * Starts saving the cropped image: it shows a spinner dialog on the UI thread, then hands the slow
 * file write to a background CropSaveRunnable.
 */
package com.calretor.chumenla.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.calretor.chumenla.R;

class CropSaveClickListener implements View.OnClickListener {
	CropSaveClickListener (ImageFilterCropActivity activity) {
		this.activity = activity;
	}

	final ImageFilterCropActivity activity;

	@Override
	public void onClick(View v) {
		// 启动线程保存文件
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		activity.progressDialog.setMessage(activity.getResources().getString(R.string.being_save));
		activity.progressDialog.show();
		// The dialog is stored on the activity before the thread starts because
		// ImageFilterCropHandler dismisses it when the save finishes.
		new Thread(new CropSaveRunnable(this)).start();

	}

}
