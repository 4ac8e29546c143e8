/*
 * Opens the profile editor for a result under request code 102 when userId is above 0; otherwise
 * it shows the string resource pwd_changed as a toast.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

class SettingEditInfoClickListener implements View.OnClickListener {
	final SettingActivity activity;

	SettingEditInfoClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.userId > 0) {
			Intent intent = new Intent();
			intent.setClass(activity, EditMyUserinfoActivity.class);
			activity.startActivityForResult(intent, 102);
		} else {
			CommonUtils.showToastText(activity, activity.getResources()
					.getString(R.string.pwd_changed));
		}
	}
}
