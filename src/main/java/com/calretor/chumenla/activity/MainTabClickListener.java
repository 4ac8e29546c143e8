/*
 * Opens or closes MainTabActivity's shared static sliding menu on each tap, whichever state it is
 * in.
 */
package com.calretor.chumenla.activity;

import android.view.View;

/**
 * 点击侧滑菜单按钮的事件监听.
 */
class MainTabClickListener implements View.OnClickListener {

	final ShowCollocationActivity activity;
	
	MainTabClickListener(ShowCollocationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		MainTabActivity.slidingMenu.toggle();
	}

}
