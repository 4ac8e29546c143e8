/*
 * Fetches the user's push settings on a background thread and, on success, copies them into
 * userPrefs before asking PushSettingActivity to refresh. The response object is left in
 * activity.pushData, and the status comes from the static ServerApi.resultCode set by that call;
 * doInBackground and onPostExecute only delegate to loadSettings and handleLoadResult.
 */
package com.calretor.chumenla.activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.calretor.chumenla.api.ServerApi;

class LoadPushSettingsTask extends AsyncTask<String, Void, Integer> {

	final PushSettingActivity activity;

	LoadPushSettingsTask(PushSettingActivity activity) {
		this.activity = activity;
	}

	protected Integer loadSettings(String... params) {
		// userId is turned into a string by concatenation, so 42 is sent as "42".
		activity.pushData = ServerApi.getPushSettings(activity.context, activity.userId + "", activity.userPassword);
		return ServerApi.resultCode;
	}

	protected void handleLoadResult(Integer result) {
		// Only code 1 changes anything; any other code leaves the stored prefs untouched and shows
		// nothing.
		switch (result) {
			case 1:
				// Keys take the getters as written here, for example new_fan from getViews() and
				// time_end from getScore(); commit() finishes writing before refreshSettings() is
				// called.
				SharedPreferences.Editor editor = activity.userPrefs.edit();
				editor.putInt("topic_like", activity.pushData.getLikes());
				editor.putInt("topic_reply", activity.pushData.getReplies());
				editor.putInt("new_fan", activity.pushData.getViews());
				editor.putInt("private_letter", activity.pushData.getShares());
				editor.putInt("gold_notice", activity.pushData.getFavorites());
				editor.putInt("time_begin", activity.pushData.getFollows());
				editor.putInt("time_end", activity.pushData.getScore());
				editor.commit();
				activity.refreshSettings();
			break;
			default:
			break;
		}
	}

	@Override
	protected Integer doInBackground(String... params) {
		return loadSettings(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleLoadResult(result);
	}
}
