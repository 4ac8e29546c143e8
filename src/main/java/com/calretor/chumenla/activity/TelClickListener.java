/*
 * Opens EditTelActivity for a result under request code 106; the edited number comes back through
 * TelSaveClickListener's "updateTel" extra.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 电话按钮监听器
 */
class TelClickListener implements OnClickListener {
	final EditMyUserinfoActivity activity;
	TelClickListener(EditMyUserinfoActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.context, EditTelActivity.class);
		activity.startActivityForResult(intent, 106);
	}
}
