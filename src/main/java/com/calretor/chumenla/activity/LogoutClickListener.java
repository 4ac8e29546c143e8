/*
 * Logs out a signed-in user, or sends a signed-out user to the login screen.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class LogoutClickListener implements View.OnClickListener {
	final SettingActivity activity;

	LogoutClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// When signed in, this clears every stored preference, closes settings, then calls
		// onComplete on each callback held in LoginActivity.activityStack. When userId is 0 or
		// below, it opens login for result 101 instead.
		if (this.activity.userId > 0) {
			SharedPreferences.Editor editor = this.activity.prefs.edit();
			editor.clear();
			editor.commit();
			this.activity.finish();

			for (com.calretor.chumenla.util.CompletionCallback completionCallback : LoginActivity.activityStack) {
				completionCallback.onComplete();
			}
		} else {
			Intent intent = new Intent();
			intent.setClass(this.activity, LoginActivity.class);
			this.activity.startActivityForResult(intent, 101);
		}
	}
}
