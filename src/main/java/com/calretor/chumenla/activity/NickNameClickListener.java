/*
 * Opens the nickname editing screen, UpdateNickNameActivity, for a result under request code 103,
 * so its answer returns to the profile activity.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 昵称设置按钮监听器
 */
class NickNameClickListener implements OnClickListener{

	final EditMyUserinfoActivity activity;
	NickNameClickListener(EditMyUserinfoActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		intent.setClass(activity.context, UpdateNickNameActivity.class);
		activity.startActivityForResult(intent, 103);
		
	}

}
