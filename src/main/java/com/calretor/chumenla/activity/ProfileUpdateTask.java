/*
 * Sends one profile change to the server in the background and, on success, writes the activity's
 * whole set of profile fields to user preferences. Callers pass a four-string array: a type string
 * such as "adr", "birthday", "body" or "pweight", followed by up to three values, with unused
 * slots null. The server's extra return lands in cropType, and the result code picks the toast.
 */
package com.calretor.chumenla.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

// 更新用户信息的异步方法类
class ProfileUpdateTask extends AsyncTask {
	final EditMyUserinfoActivity activity;
	ProfileUpdateTask(EditMyUserinfoActivity activity){
		this.activity=activity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(
				activity.context,
				null,
				activity.getResources().getString(
						R.string.editting),
				true);
	}

	@Override
	protected Object doInBackground(Object... params) {

		// execute receives the String[] itself as the varargs array, so the cast holds; callers
		// must pass at least four elements.
		String arugments[] = (String[]) params;
		activity.cropType = ServerApi.updateUser(String.valueOf(activity.userId),
				activity.password, arugments[0], arugments[1], arugments[2], arugments[3]);
		return ServerApi.resultCode;
	}

	@Override
	protected void onPostExecute(Object resultCode) {
		showUpdateResult((Integer) resultCode);
	}
	/**
	 * 显示修改信息结果
	 */
	protected void showUpdateResult(Integer resultCode) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.cancel();
		}
		switch (resultCode) {
		case 1:// 修改信息成功
			SharedPreferences.Editor editor = activity.userPrefs.edit();
			// The nickname is written only when updatedName is non-blank; every other field is
			// written as it stands, so values set before this update are saved together.
			if (!activity.updatedName.trim().equals("")) {
				editor.putString("NickName", activity.updatedName);
				activity.nameView.setText(activity.updatedName);
			}
			editor.putString("Province", activity.province);
			editor.putString("City", activity.city);
			editor.putString("BirthYear", activity.birthYear);
			editor.putString("BirthMonth", activity.birthMonth);
			editor.putString("BirthDay", activity.birthDay);
			editor.putString("Sign", activity.sign);
			editor.putString("Tel", activity.tel);
			editor.putInt("BustLine", activity.bustLine);
			editor.putInt("WaistLine", activity.waistLine);
			editor.putInt("HipLine", activity.hipLine);
			editor.putInt("PHeight", activity.height);
			editor.putInt("PWeight", activity.weight);
			editor.commit();
			// cropType 2 marks that the change earned points, which gets an extra toast.
			if (activity.cropType == 2) {// 奖励积分
				CommonUtils.showToastRes(activity.context,
						R.string.update_sussess_score);
			}
			break;
		case -9:// 密码错误
			CommonUtils.showToastRes(activity.context,
					R.string.password_error);
			break;
		case -4:// 用户名存在
			CommonUtils.showToastRes(activity.context,
					R.string.userName_exist);
			break;
		default:
			CommonUtils.showToastRes(activity.context, R.string.update_fail);
			break;
		}
	}
}
