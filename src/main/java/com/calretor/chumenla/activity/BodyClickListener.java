/*
 * Opens the measurements dialog prefilled with the activity's bust, waist and hip values;
 * BodyPickedListener receives the chosen numbers and updates the profile.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.calretor.chumenla.R;
import com.calretor.chumenla.view.wheel.MeasurementsDialog;

/**
 * 身材设置按钮监听器类
 */
class BodyClickListener implements OnClickListener{

	final EditMyUserinfoActivity activity;
	BodyClickListener(EditMyUserinfoActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		MeasurementsDialog dialog = new MeasurementsDialog(activity, R.style.dialog,
				activity.bustLine, activity.waistLine, activity.hipLine,new BodyPickedListener(this));

		dialog.show();
	}
}
