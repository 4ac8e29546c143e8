/*
 * Opens a birthday wheel dialog starting at the activity's stored year, month and day; the picked
 * date goes to BirthdayPickedListener, which displays and saves it.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.calretor.chumenla.R;
import com.calretor.chumenla.view.wheel.BirthdayDialog;

/**
 * 生日按钮监听器
 */
class BirthdayClickListener implements OnClickListener{
	final EditMyUserinfoActivity activity;
	BirthdayClickListener(EditMyUserinfoActivity activity){
		this.activity=activity;
	}
	public void onClick(View v) {
		BirthdayDialog dialog = new BirthdayDialog(activity, R.style.dialog,
				activity.birthYear, activity.birthMonth, activity.birthDay, new BirthdayPickedListener(this));
		dialog.show();
	}
}
