/*
 * Reloads a topic's detail in the background into activity.topicInfo. When ServerApi reports code
 * 1, the activity redraws it with fillTopicDetail. Codes 0 and -1 are ignored silently, and any
 * other code shows a connection error toast.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class AcDetailStatusTask extends AsyncTask<String, Integer, Integer> {
	final AcDetailActivity activity;

	AcDetailStatusTask(AcDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Takes three params and passes them in order, as getTopicDetail expects.
	 */
	protected Integer requestStatus(String... params) {
		activity.topicInfo = ServerApi.getTopicDetail(activity.context,
				params[0], params[1], params[2]);
		return ServerApi.resultCode;
	}

	protected void showStatusResult(Integer result) {
		switch (result) {
		case 1:
			activity.fillTopicDetail();
			break;
		case 0:
			break;
		case -1:
			break;
		default:
			CommonUtils.showToastRes(activity.context, R.string.connct_error);
			break;
		}

	}

	@Override
	protected Integer doInBackground(String... params) {
		return requestStatus(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		showStatusResult(result);
	}
}
