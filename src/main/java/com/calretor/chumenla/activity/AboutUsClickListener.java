/*
 * Opens AboutUsActivity from the settings screen on click, using an explicit intent with
 * SettingActivity as the context.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class AboutUsClickListener implements View.OnClickListener {
	final SettingActivity activity;

	AboutUsClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, AboutUsActivity.class);
		activity.startActivity(intent);
	}
}
