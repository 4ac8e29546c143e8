/*
 * Sends a password reset in the background. On success it returns to the login screen; every other
 * status becomes a toast.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class ResetPwdTask extends AsyncTask<String, Void, Integer> {

	final RegisterPwdActivity activity;

	ResetPwdTask(RegisterPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(String... params) {
		return resetPassword(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleResult(result);
	}

	/**
	 * The arguments are, in order, the phone number, the code id as text, the verification code
	 * and the new password, as PwdSubmitClickListener passes them.
	 */
	protected Integer resetPassword(String... params) {
		return ServerApi.resetPassword(params[0], params[1], params[2],
				params[3]);
	}

	protected void handleResult(Integer result) {
		switch (result) {
		case 1:
			CommonUtils.showToastRes(activity.context, R.string.pwd_changed);
			Intent intent = new Intent(activity.context, LoginActivity.class);
			// If a LoginActivity is already in the task, CLEAR_TOP removes the activities above
			// it, and the finish below also drops this screen.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 0:
			CommonUtils.showToastRes(activity.context, R.string.update_fail);
			break;
		case -1:
			CommonUtils.showToastRes(activity.context, R.string.params_error);
			break;
		case -2:
			CommonUtils.showToastRes(activity.context, R.string.count_limitted);
			break;
		case -3:
			CommonUtils.showToastRes(activity.context, R.string.not_user);
			break;
		default:
			CommonUtils.showToastRes(activity.context, R.string.connct_error);
			break;
		}
	}
}
