/*
 * Background task that submits a plan through the owning activity and reports the outcome.
 * onPreExecute shows a progress dialog. doInBackground calls submitPlan off the UI thread.
 * onPostExecute hands the integer code to showResult, which dismisses the dialog and picks a
 * toast.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

/**
 * 提交方案信息的任务
 */
class AddPlanSubmitTask extends AsyncTask {
	final AddPlanActivity activity;

	AddPlanSubmitTask(AddPlanActivity addlimitactivity) {
		activity = addlimitactivity;
	}

	/**
	 * The args are ignored; the result is whatever code submitPlan returns, boxed for the untyped
	 * AsyncTask.
	 */
	protected Integer sendPlan(String args[]) {
		int j = activity.submitPlan();
		return Integer.valueOf(j);
	}

	/**
	 * 根据反馈结果给出提示
	 */
	protected void showResult(Integer result) {
		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.cancel();
		}
		// Codes -1, -2 and -3 map to the parameter, password and unknown-user messages. Code 0 and
		// any unlisted code, such as 5, both show the add-failure message and leave the screen
		// open.
		switch (result) {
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
					R.string.add_fail);
			break;
		case 1:
			CommonUtils.showToastRes(activity.context,
					R.string.add_sussess);
			if (ShowJZTopicActivity.getInstance() != null) {
				ShowJZTopicActivity.getInstance().loadUserInfo();
			}
			// Only a successful submit closes this screen.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		default:
			CommonUtils.showToastRes(activity.context,
					R.string.add_fail);
			break;
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return sendPlan((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((Integer) result);
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(activity.context,
				null, "正在发送...", true);
	}
}
