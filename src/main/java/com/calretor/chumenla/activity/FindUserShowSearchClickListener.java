/*
 * Reveals the search box when clicked; FindUserSearchClickListener hides it again once a non-blank
 * search starts.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 显示搜索框按钮监听器类
 */
class FindUserShowSearchClickListener implements OnClickListener{
	final FindUserActivity activity;
	FindUserShowSearchClickListener(FindUserActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.searchView.setVisibility(View.VISIBLE);
	}

}
