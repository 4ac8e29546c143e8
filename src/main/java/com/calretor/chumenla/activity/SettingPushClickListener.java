/*
 * Opens PushSettingActivity from settings on click, with no extras and no result expected.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class SettingPushClickListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingPushClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, PushSettingActivity.class);
		activity.startActivity(intent);
	}
}
