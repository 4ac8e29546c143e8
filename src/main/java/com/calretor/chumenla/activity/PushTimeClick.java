/*
 * Opens a time-range picker for push notifications on click, or sends the user to LoginActivity
 * when userId is 0.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.calretor.chumenla.R;
import com.calretor.chumenla.view.wheel.TimeWheelDialog;

class PushTimeClick implements OnClickListener{
	final PushSettingActivity activity;
			
	PushTimeClick(PushSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.userId == 0) {
			Intent intent = new Intent(activity.context, LoginActivity.class);
			activity.startActivity(intent);
		} else {
			// A new dialog is built on each click, seeded with the current timeBegin and timeEnd,
			// and kept in activity.wheelPicker.
			activity.wheelPicker = new TimeWheelDialog(activity.context, R.style.dialog, activity.timeBegin, activity.timeEnd);
			activity.wheelPicker.show();
		}
	}
}
