/*
 * Sends the new topic off the main thread through activity.submitTopic while a progress dialog is
 * shown. On code 1 it toasts success, asks a live ShowJZTopicActivity to reload its user info, and
 * finishes the editor. Codes 0, -1, -2 and -3 each show their own toast, and any other code a
 * connection error.
 */
package com.calretor.chumenla.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

class AddJZTopicSubmitTask extends AsyncTask<String, Integer, Integer> {
	final AddJZTopicActivity activity;
	AddJZTopicSubmitTask(AddJZTopicActivity context) {
		this.activity = context;
	}

	protected Integer submitTopic(String... params) {
		return activity.submitTopic();
	}

	protected void showSubmitResult(Integer result) {
		// The dialog is cancelled before the switch, so it is closed on every result, including
		// success followed by finish().
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.cancel();
		}
		switch (result) {
		case 1:
			CommonUtils.showToastRes(activity.context,
					R.string.addtopic_sussess);
			if (ShowJZTopicActivity.getInstance() != null) {
				ShowJZTopicActivity.getInstance().loadUserInfo();
			}
			activity.finish();
			break;
		case -1:
			CommonUtils.showToastRes(activity.context,
					R.string.params_error);
			break;
		case -2:
			CommonUtils.showToastRes(activity.context,
					R.string.pwd_error);
			break;
		case -3:
			CommonUtils.showToastRes(activity.context,
					R.string.not_user);
			break;
		case 0:
			CommonUtils.showToastRes(activity.context,
					R.string.addtopic_fail);
			break;
		default:
			CommonUtils.showToastRes(activity.context,
					R.string.connct_error);
			break;
		}
	}

	@Override
	protected Integer doInBackground(String... params) {
		return submitTopic(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		showSubmitResult(result);
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(activity.context,
				null, "正在发送...", true);
	}

}
