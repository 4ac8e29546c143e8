/*
 * Fetches a notice text for subject kind 2 in the background into selectedUri. On result code 0 or
 * 1 it shows the text in the tips area unless the text is blank; other codes change nothing.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;
import android.view.View;

import com.calretor.chumenla.api.ServerApi;

class AddJZTopicLoadTask extends AsyncTask<String, Integer, Integer> {
	final AddJZTopicActivity activity;
	AddJZTopicLoadTask(AddJZTopicActivity context) {
		this.activity = context;
	}

	protected Integer loadNotice(String... params) {
		activity.selectedUri = ServerApi.getAddSubject(2);
		return ServerApi.resultCode;
	}

	protected void showNotice(Integer result) {
		switch (result) {
		case 0:
		case 1:
			// trim() makes text made only of whitespace count as blank.
			if (!activity.selectedUri.trim().equals("")) {
				activity.tipsLayout.setVisibility(View.VISIBLE);
				activity.tipsView.setText(activity.selectedUri);
			}
			break;
		}
	}

	@Override
	protected Integer doInBackground(String... params) {
		return loadNotice(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		showNotice(result);
	}
}
