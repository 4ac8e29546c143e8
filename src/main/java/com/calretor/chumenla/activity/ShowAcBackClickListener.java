/*
 * Closes the topic page when its back button is tapped.
 */
package com.calretor.chumenla.activity;

import android.view.View;

/**
 * 实现点击搭配页面返回按钮后的事件处理接口.
 */
class ShowAcBackClickListener implements View.OnClickListener {

	final ShowAcActivity showAcActivity;
	
	ShowAcBackClickListener(ShowAcActivity showAcActivity) {
		this.showAcActivity = showAcActivity;
	}
	
	@Override
	public void onClick(View v) {
		showAcActivity.finish();
	}
}
