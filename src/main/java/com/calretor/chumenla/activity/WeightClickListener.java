/*
 * Opens the weight wheel dialog at the activity's current weight; the chosen value goes to
 * WeightPickedListener, which shows and uploads it.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.calretor.chumenla.R;
import com.calretor.chumenla.view.wheel.WeightDialog;

/**
 * 体重设置按钮监听器
 */
class WeightClickListener implements OnClickListener{

	final EditMyUserinfoActivity activity;
	WeightClickListener(EditMyUserinfoActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View arg0) {
		WeightDialog dialog;
		dialog = new WeightDialog(activity.context,
				R.style.dialog, activity.weight,new WeightPickedListener(this));
		dialog.show();
	}

}
