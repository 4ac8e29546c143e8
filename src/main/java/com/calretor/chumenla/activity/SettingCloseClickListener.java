/*
 * Closes the settings screen on click by finishing SettingActivity.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class SettingCloseClickListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingCloseClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
