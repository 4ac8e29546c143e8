/*
 * Checks a verification code with the server in the background. When the code is accepted, it
 * moves on to the password step and carries the registration state along.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class VerifyCodeTask extends AsyncTask<String, Void, Integer> {

	final RegisterCodeActivity activity;

	VerifyCodeTask(RegisterCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(String... params) {
		return verifyCode(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleResult(result);
	}

	/**
	 * Passes all three parameters to ServerApi.checkMobileCode in order and returns its status
	 * directly, unlike the send-code tasks, which read the static resultCode.
	 */
	protected Integer verifyCode(String... params) {
		return ServerApi.checkMobileCode(params[0], params[1], params[2]);
	}

	protected void handleResult(Integer result) {
		switch (result) {
		case 1:
			Intent intent = new Intent(activity, RegisterPwdActivity.class);
			intent.putExtra("phoneNum", activity.phoneNum);
			intent.putExtra("mobileCodeId", activity.mobileCodeId);
			// The code extra is filled from the activity's password field, and RegisterPwdActivity
			// later forwards it from its own code field.
			intent.putExtra("code", activity.password);
			intent.putExtra("registerType", activity.registerType);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 0:
			CommonUtils.showToastRes(activity.context, R.string.get_code_fail);
			break;
		case -1:
			CommonUtils.showToastRes(activity.context, R.string.params_error);
			break;
		case -2:
			CommonUtils.showToastRes(activity.context, R.string.count_limitted);
			break;
		// -3 shows the same connection-error toast as the default branch.
		case -3:
			CommonUtils.showToastRes(activity.context, R.string.connct_error);
			break;
		case -4:
			CommonUtils.showToastRes(activity.context, R.string.code_false);
			break;
		default:
			CommonUtils.showToastRes(activity.context, R.string.connct_error);
			break;
		}
	}
}
