/*
 * Click handler on MyInfoActivity that opens SettingActivity with a plain explicit intent. Nothing
 * is passed along and no result is awaited.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

/**
 * 设置
 */
class SettingClickListener implements View.OnClickListener {
    final MyInfoActivity myInfoActivity;
    
	SettingClickListener(MyInfoActivity myinfoactivity) {
		myInfoActivity = myinfoactivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(myInfoActivity, SettingActivity.class);
		myInfoActivity.startActivity(intent);
	}
}
