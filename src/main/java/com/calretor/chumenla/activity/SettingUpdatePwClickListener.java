/*
 * Opens UpdatePwActivity when userId is above 0. When userId is 0 or below, it only shows the
 * pwd_changed string as a toast and does not redirect to login.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

class SettingUpdatePwClickListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingUpdatePwClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.userId > 0) {
			Intent intent = new Intent();
			intent.setClass(activity, UpdatePwActivity.class);
			activity.startActivity(intent);
		} else {
			CommonUtils.showToastText(activity, activity.getResources()
					.getString(R.string.pwd_changed));
		}

	}
}
