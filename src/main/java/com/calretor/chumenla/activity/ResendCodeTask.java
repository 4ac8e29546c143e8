/*
 * Requests a new verification code from the code screen in the background and reports failures as
 * toasts; a status of 1 shows nothing.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class ResendCodeTask extends AsyncTask<String, Void, Integer> {

	final RegisterCodeActivity activity;

	ResendCodeTask(RegisterCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(String... params) {
		return sendCode(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleResult(result);
	}

	/**
	 * Overwrites the activity's mobileCodeId, so a later verification uses the newest id. The
	 * status is then read from the static ServerApi.resultCode.
	 */
	protected Integer sendCode(String... params) {
		activity.mobileCodeId = ServerApi.sendMobileCode(params[0], params[1]);
		return ServerApi.resultCode;
	}

	protected void handleResult(Integer result) {
		switch (result) {
		case 1:
			break;
		case 0:
			CommonUtils.showToastRes(activity.context, R.string.get_code_fail);
			break;
		case -1:
			CommonUtils.showToastRes(activity.context, R.string.params_error);
			break;
		case -2:
			// For -2, registerType 1 shows the not-registered message, and every other type shows
			// the already-exists message.
			CommonUtils.showToastRes(activity.context, activity.registerType == 1 ? R.string.phonenum_not_register : R.string.phonenum_exist);
			break;
		default:
			CommonUtils.showToastRes(activity.context, R.string.connct_error);
			break;
		}
	}
}
