/*
 * Loads a topic's details in the background for a MyPushMessageReceiver and then, on the main
 * thread, opens AcDetailActivity with them or reports a connection error. It passes data through
 * the receiver's topicInfo field and uses its context.
 */
package com.calretor.chumenla.push;

import android.content.Intent;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.activity.AcDetailActivity;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.util.CommonUtils;

class OpenTopicTask extends AsyncTask<String, Void, Integer> {

	final MyPushMessageReceiver  receiver;

	OpenTopicTask(MyPushMessageReceiver  receiver) {
		this.receiver = receiver;
	}

	protected Integer fetchTopic(String... params) {
		receiver.topicInfo = ServerApi.getTopicDetail(receiver.context, params[0],
				params[1], params[2]);
		// The status code is a static field that getTopicDetail fills, so it is read only after
		// the call.
		int resultCode = ServerApi.resultCode;
		return new Integer(resultCode);
	}

	protected void handleResult(Integer result) {
		// Only code 1 opens the screen; -1 and 0 do nothing, and every other value shows a toast.
		switch (result.intValue()) {
		case 1:
			Intent intent;
			intent = new Intent(receiver.context,
					AcDetailActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("mTopicListInfo", receiver.topicInfo);
			if (!AppSettings.debugMode)
				intent.putExtra("sordID", 1);
			receiver.context.startActivity(intent);
			break;
		case -1:
		case 0:
			break;
		default:
			CommonUtils.showToastRes(receiver.context, R.string.connct_error);
			break;
		}
	}

	@Override
	protected Integer doInBackground(String... params) {
		return fetchTopic(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleResult(result);
	}

}
