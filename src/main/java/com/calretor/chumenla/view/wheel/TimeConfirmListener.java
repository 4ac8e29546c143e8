/*
 * Passes the begin and end wheel indices, which equal the hours, to setTimeRange. The dialog's
 * context must be a PushSettingActivity, or the cast throws.
 */
package com.calretor.chumenla.view.wheel;

import android.view.View;

import com.calretor.chumenla.activity.PushSettingActivity;

class TimeConfirmListener implements View.OnClickListener {
	final TimeWheelDialog owner;

	TimeConfirmListener(TimeWheelDialog timeWheelDialog) {
		owner = timeWheelDialog;
	}

	@Override
	public void onClick(View v) {
		((PushSettingActivity) owner.context).setTimeRange(owner.beginWheel.getCurrentItem(), owner.endWheel.getCurrentItem());
		owner.cancel();
	}

}
