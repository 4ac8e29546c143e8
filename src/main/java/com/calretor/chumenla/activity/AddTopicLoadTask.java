/*
 * Background task that fetches the topic screen's hint text. It shows the text in the tips area
 * only when the server code is 0 or 1 and the text is not blank.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;
import android.view.View;

import com.calretor.chumenla.api.ServerApi;

class AddTopicLoadTask extends AsyncTask {

	final AddTopicActivity activity;

	AddTopicLoadTask(AddTopicActivity addtopicactivity) {
		activity = addtopicactivity;
	}

	protected Integer loadText(String args[]) {
		// The text is stored on the activity, and the code is read from the shared
		// ServerApi.resultCode right after the call.
		activity.pendingText = ServerApi.getAddSubject(1);
		return Integer.valueOf(ServerApi.resultCode);
	}

	protected void showText(Integer result) {
		switch (result) {
		case 0:
		case 1:
			if (!activity.pendingText.trim().equals("")) {
				activity.tipsLayout.setVisibility(View.VISIBLE);
				activity.tipsText.setText(activity.pendingText);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadText((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showText((Integer) result);
	}
}
