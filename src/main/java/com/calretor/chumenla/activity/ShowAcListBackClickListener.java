/*
 * Closes the activity list screen when its back button is tapped, without setting a result here.
 */
package com.calretor.chumenla.activity;

import android.view.View;

/**
 * 实现搭配列表页面返回按钮的事件处理接口.
 */
class ShowAcListBackClickListener implements View.OnClickListener {

	final ShowAcListActivity acListActivity;
	
	ShowAcListBackClickListener(ShowAcListActivity acListActivity) {
		this.acListActivity = acListActivity;
	}

	@Override
	public void onClick(View v) {
		acListActivity.finish();
	}

}
