/*
 * On click, opens an address wheel dialog seeded with the activity's current province and city,
 * and hands the pick to AddressPickedListener, which shows and saves it.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.calretor.chumenla.R;
import com.calretor.chumenla.view.wheel.AddressWheelDialog;

/**
 * 地址按钮监听器类
 */
class AddressClickListener implements OnClickListener{
	final EditMyUserinfoActivity activity;
	 AddressClickListener(EditMyUserinfoActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		AddressWheelDialog dialog = new AddressWheelDialog(activity, R.style.dialog,
				activity.province,activity.city, new AddressPickedListener(this));
		dialog.show();

	}
}
