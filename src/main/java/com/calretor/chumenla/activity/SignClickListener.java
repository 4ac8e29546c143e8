/*
 * Opens the signature editor with request code 105, passing along the signature text currently
 * shown.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 个性签名按钮监听器
 */
class SignClickListener implements OnClickListener{

	final EditMyUserinfoActivity activity;
	SignClickListener(EditMyUserinfoActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.context, EditSignActivity.class);
		// The shown text is copied into activity.sign first so the editor starts from it.
		activity.sign = activity.signView.getText().toString();
		intent.putExtra("sign", activity.sign);
		activity.startActivityForResult(intent, 105);
		
	}

}
