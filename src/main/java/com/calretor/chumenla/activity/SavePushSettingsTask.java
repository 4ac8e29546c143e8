/*
 * Saves one push setting change to the server and, on success, writes every current setting from
 * PushSettingActivity into userPrefs before refreshing the screen. The toggle handlers flip a
 * field first and pass its type code and new value; this task sends only that pair, and stores the
 * other fields locally only after the server accepts the change.
 */
package com.calretor.chumenla.activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class SavePushSettingsTask extends AsyncTask<String, Void, Integer> {

	final PushSettingActivity activity;

	SavePushSettingsTask(PushSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	protected Integer saveSettings(String... params) {
		// Three params are read: type, value and a third argument that the toggles pass as null;
		// fewer would throw ArrayIndexOutOfBoundsException.
		ServerApi.setPush(String.valueOf(activity.userId), activity.userPassword, params[0], params[1], params[2]);
		return ServerApi.resultCode;
	}

	protected void handleSaveResult(Integer result) {
		switch (result) {
			case 1:
				SharedPreferences.Editor editor = activity.userPrefs.edit();
				editor.putInt("topic_like", activity.topicLikeSetting);
				editor.putInt("topic_reply", activity.topicReplySetting);
				editor.putInt("new_fan", activity.newFanSetting);
				editor.putInt("private_letter", activity.privateLetterSetting);
				editor.putInt("gold_notice", activity.goldNoticeSetting);
				editor.putInt("time_begin", activity.timeBegin);
				editor.putInt("time_end", activity.timeEnd);
				editor.commit();
				activity.refreshSettings();
			break;
			default:
				// Any code other than 1 leaves userPrefs unchanged and shows a failure toast.
				CommonUtils.showToastRes(activity.context, R.string.push_setting_edit_failed);
			break;
		}
	}

	@Override
	protected Integer doInBackground(String... params) {
		return saveSettings(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleSaveResult(result);
	}
}
