/*
 * Shows the search button whenever the search field gains focus; losing focus leaves the button as
 * it is.
 */
package com.calretor.chumenla.activity;

import android.view.View;

/**
 * 该类用来实现搜索栏获取焦点后的事件监听.
 */
class SearchFocusListener2 implements View.OnFocusChangeListener {

	final ShowCollocationActivity activity;
	
	SearchFocusListener2(ShowCollocationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.searchButton.setVisibility(View.VISIBLE);
		}
	}
	
}
