/*
 * Dialog button handler that abandons cropping: it closes the dialog, reports RESULT_CANCELED to
 * the calling activity and finishes the crop screen.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.content.DialogInterface;

class CropCancelListener implements DialogInterface.OnClickListener {
	CropCancelListener (ImageFilterCropActivity activity) {
		this.activity = activity;
	}

	 final ImageFilterCropActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 关闭该对话框，取消并退出
		dialog.dismiss();
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();

	}
	

}
