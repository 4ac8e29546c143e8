/*
 * Uploads the photo held in bgBitmap as either avatar or background, chosen by picType, while a
 * progress dialog covers the screen. The server's answer is stored in tempValue in the background.
 * On success it is written to user preferences under "Face" for type 1 or "PicBg" for type 2, and
 * the matching image view is updated. Other result codes only show a toast.
 */
package com.calretor.chumenla.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

// 上传图片的异步方法类
class ImageUploadTask extends AsyncTask {
	final EditMyUserinfoActivity activity;
	   ImageUploadTask(EditMyUserinfoActivity activity){
		this.activity=activity;
	}

	@Override
	protected void onPreExecute() {
		// The dialog reference is kept on the activity so showUploadResult can cancel it.
		activity.progressDialog = ProgressDialog.show(
				activity.context,
				null,
				activity.getResources().getString(
						R.string.editting),
				true);
	}

	@Override
	protected Object doInBackground(Object... params) {
		activity.tempValue = ServerApi.updatePic(
				String.valueOf(activity.userId), activity.password, activity.picType, activity.bgBitmap);
		return ServerApi.resultCode;
	}

	@Override
	protected void onPostExecute(Object resultCode) {
		showUploadResult((Integer) resultCode);
	}
	/**
	 * 显示上传图片结果
	 */
	protected void showUploadResult(Integer resultCode) {
		// The null and isShowing checks let this run even when the dialog has already closed.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.cancel();
		}
		switch (resultCode) {
		case 1:// 上传成功
			SharedPreferences.Editor editor = activity.userPrefs.edit();
			// A picType other than 1 or 2 counts as success without touching views or preferences.
			if (activity.picType == 1) {
				activity.avatarView.setImageBitmap(activity.bgBitmap);
				editor.putString("Face", activity.tempValue);
				editor.commit();
			} else if (activity.picType == 2) {
				activity.bgImageView.setImageBitmap(activity.bgBitmap);
				editor.putString("PicBg", activity.tempValue);
				editor.commit();
			}
			break;
		case -1:
			CommonUtils.showToastRes(
					activity.context, R.string.params_error);
			break;
		case 0:
			CommonUtils.showToastRes(
					activity.context, R.string.update_fail);
			break;
		default:
			CommonUtils.showToastRes(
					activity.context, R.string.connct_error);
			break;
		}
	}
}
