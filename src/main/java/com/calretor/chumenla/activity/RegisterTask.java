/*
 * Sends the collected registration data to the server in the background, with a spinner dialog
 * while it runs. onPreExecute creates and shows activity.progressDialog, register builds the
 * request from activity fields filled in earlier by the click handlers and location listener, and
 * handleRegisterResult closes the dialog and acts on the static ServerApi.resultCode. On success
 * the user info is saved and the invitation code screen replaces this one.
 */
package com.calretor.chumenla.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class RegisterTask extends AsyncTask<String, Void, Integer> {

	final RegisterActivity activity;

	RegisterTask(RegisterActivity activity) {
		this.activity = activity;
	}

	protected Integer register(String... params) {
		// A null or literal "null" place name becomes "", and that value fills two argument
		// positions.
		if (activity.tertiaryText == null || activity.tertiaryText.equals("null"))
			activity.tertiaryText = "";
		// params is not used; every input comes from activity fields, and the returned user data
		// is kept in activity.userData for the success branch.
		activity.userData = ServerApi.register(activity.context, activity.secondaryText, activity.password, activity.tertiaryText, activity.tertiaryText, activity.phoneNum, String.valueOf(activity.mobileCodeId), activity.code, activity.avatarBitmap);
		return ServerApi.resultCode;
	}

	protected void handleRegisterResult(Integer result) {
		// The dialog is dismissed only while it is showing and the activity is not finishing.
		if (activity.progressDialog.isShowing() && activity != null && !activity.isFinishing()) {
			activity.progressDialog.dismiss();
		}
		// Each server code maps to one message: -1 parameter error, -2 email format, -3 nickname
		// format, -5 duplicate nickname, -6 duplicate email, 0 failure, and any other code the
		// connct_error message.
		switch (result) {
			case 1:
				CommonUtils.showToastRes(activity.context, R.string.resgister_success);
				// User info is saved before the next screen starts, and this activity then
				// finishes so going back does not return to registration.
				CommonUtils.saveUserInfo(activity.context, activity.userData);
				Intent intent = new Intent(activity, RegisterInvitationCodeActivity.class);
				activity.startActivity(intent);
				activity.finish();
			break;
			case -1:
				CommonUtils.showToastRes(activity.context, R.string.params_error);
			break;
			case -2:
				CommonUtils.showToastText(activity.context, "Email格式错误");
			break;
			case -3:
				CommonUtils.showToastText(activity.context, "昵称格式错误");
			break;
			case -6:
				CommonUtils.showToastText(activity.context, "Email地址重复");
			break;
			case -5:
				CommonUtils.showToastText(activity.context, "昵称重复");
			break;
			case 0:
				CommonUtils.showToastText(activity.context, "注册失败");
			break;
			default:
				CommonUtils.showToastRes(activity.context, R.string.connct_error);
			break;
		}
	}

	@Override
	protected Integer doInBackground(String... params) {
		return register(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleRegisterResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		activity.progressDialog.setMessage("正在注册......");
		activity.progressDialog.show();
	}
}
