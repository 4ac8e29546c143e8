/*
 * Background task that submits a topic through the activity and turns the integer reply into a
 * toast. On success it refreshes any open collocation and activity-detail screens, adds rewards to
 * the stored "score" and "gold", and closes the topic screen. Every other code leaves the screen
 * open.
 */
package com.calretor.chumenla.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

class AddTopicSubmitTask extends AsyncTask {

	final AddTopicActivity activity;

	AddTopicSubmitTask(AddTopicActivity addtopicactivity) {
		activity = addtopicactivity;
	}

	protected Integer sendTopic(String args[]) {
		return Integer.valueOf(activity.submitTopic());
	}

	/**
	 * Relies on activity.preferences, which AddTopicSubmitListener loads before it starts this
	 * task.
	 */
	protected void showSubmitResult(Integer result) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing())
			activity.progressDialog.cancel();
		// Any code not listed here, such as -4, shows the connection-error message.
		switch (result.intValue()) {
		case -12:
			CommonUtils.showToastRes(activity.context,
					R.string.same_picture);
			break;
		case -3:
			CommonUtils.showToastRes(activity.context,
					R.string.not_user);
			break;
		case -2:
			CommonUtils.showToastRes(activity.context,
					R.string.pwd_error);
			break;
		case -1:
			CommonUtils.showToastRes(activity.context,
					R.string.params_error);
			break;
		case 0:
			CommonUtils.showToastRes(activity.context,
					R.string.addtopic_fail);
			break;
		case 1:
			if (ShowCollocationActivity.getInstance() != null) {
				ShowCollocationActivity.getInstance().selectNewTab();
			}
			if (AcDetailActivity.getInstance() != null)
				AcDetailActivity.getInstance().loadTopicReplies();
			// submitResult picks the reward. A value of 2 adds 3 to score; 3 adds 1 to gold and 3
			// to score; anything else adds nothing. Example: with result 3, score 10 and gold 2
			// become 13 and 3.
			if (activity.submitResult == 2) {
				CommonUtils.showToastRes(
						activity.context, 
						R.string.addtopic_sussess_score);
				int i = 3 + activity.preferences.getInt("score", 0);
				activity.preferences.edit().putInt("score", i).commit();
			} else if (activity.submitResult == 3) {
				CommonUtils.showToastRes(
						activity.context, 
						R.string.addtopic_sussess_gold);

				int j = activity.preferences.getInt("gold", 0);
				activity.preferences.edit().putInt("gold", j + 1)
						.commit();
				int k = 3 + activity.preferences.getInt("score", 0);
				activity.preferences.edit().putInt("score", k).commit();
			} else {
				CommonUtils.showToastRes(activity.context,
						R.string.addtopic_sussess);

			}
			activity.finish();
			break;
		default:
			CommonUtils.showToastRes(activity.context,
					R.string.connct_error);
			break;
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return sendTopic((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showSubmitResult((Integer) result);
	}

	@Override
	protected void onPreExecute() {
		// The indeterminate dialog is shown before the request and cancelled in showSubmitResult.
		activity.progressDialog = ProgressDialog.show(activity.context, null, "正在发送...", true);
	}
}
