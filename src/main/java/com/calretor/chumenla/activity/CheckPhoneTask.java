/*
 * Asks the server in the background to send a verification code to a phone number, then reacts on
 * the UI thread to the status. The code id returned by sendMobileCode is written straight into the
 * activity. The status is read afterwards from the static ServerApi.resultCode, which that same
 * call sets, so the two reads must stay in this order.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class CheckPhoneTask extends AsyncTask<String, Void, Integer> {

	final RegisterPhoneNumActivity activity;

	CheckPhoneTask(RegisterPhoneNumActivity activity) {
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
	 * params[0] is the phone number and params[1] is registerType as text, in the order
	 * PhoneNextClickListener passes them.
	 */
	protected Integer sendCode(String... params) {
		activity.mobileCodeId = ServerApi.sendMobileCode(params[0], params[1]);
		return ServerApi.resultCode;
	}

	protected void handleResult(Integer result) {
		switch (result) {
		case 1:

			// On success, the phone number, code id and register type move on to the code screen,
			// and finish removes this screen from the back stack.
			Intent intent = new Intent(activity, RegisterCodeActivity.class);
			intent.putExtra("phoneNum", activity.phoneNum);
			intent.putExtra("mobileCodeId", activity.mobileCodeId);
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
			if (activity.registerType == 0) {
				CommonUtils.showToastRes(activity.context,
						R.string.phonenum_exist);
			} else if (activity.registerType == 1) {
				CommonUtils.showToastRes(activity.context,
						R.string.phonenum_not_register);
			}

			break;
		default:
			CommonUtils.showToastRes(activity.context, R.string.connct_error);
			break;
		}
	}
}
