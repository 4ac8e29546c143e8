/*
 * Sends the private letter in activity.emptyText to activity.personId in the background, with a
 * loading dialog shown from onPreExecute until the result arrives. Unlike the other tasks here,
 * the status is the return value of ServerApi.sendNotice rather than the static resultCode.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class SendLetterTask extends AsyncTask<String, Void, Integer> {

	final PrivateLetterActivity activity;

	SendLetterTask(PrivateLetterActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.dialog = CommonUtils.createLoadingDialog(activity.context);
	}

	protected Integer sendLetter(String... params) {
		return ServerApi.sendNotice(activity.userId + "", activity.userPassword, activity.personId + "", activity.emptyText);
	}

	protected void handleSendResult(Integer result) {
		// The dialog is dismissed before the switch so it closes for every code; success toasts
		// and finishes the letter screen, -3 and -9 show their own messages, and 0 or anything
		// else shows the failure message.
		CommonUtils.dismissDialog(activity.dialog);
		switch (result) {
			case 1:
				CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.send_private_letter_success));
				activity.finish();
			break;
			case -3:
				CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.not_user));
			break;
			case -9:
				CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.password_error));
			break;
			case 0:
			default:
				CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.send_private_letter_failed));
			break;
		}
	}

	@Override
	protected Integer doInBackground(String... params) {
		return sendLetter(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleSendResult(result);
	}
}
