/*
 * Closes the user search activity when its back button is clicked, returning to the screen that
 * started it.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 用户查询返回按钮监听器类
 */
class FindUserBackClickListener implements OnClickListener{
	final FindUserActivity activity;
	FindUserBackClickListener(FindUserActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
