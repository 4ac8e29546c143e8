/*
 * Ends the owning UserTopicListActivity when the bound view is clicked, so the topic list screen
 * closes.
 */
package com.calretor.chumenla.activity;

import android.view.View;

/**
 * 
 * 关闭当前页面
 */
class CloseClickListener3 implements View.OnClickListener {
	final UserTopicListActivity activity;

	CloseClickListener3(UserTopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
