/*
 * Starts an update check on click through UpdateChecker, passing true and the settings screen as
 * its context.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.util.UpdateChecker;

class SettingUpdateCheckClickListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingUpdateCheckClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new UpdateChecker(true, activity).checkUpdate();
	}
}
