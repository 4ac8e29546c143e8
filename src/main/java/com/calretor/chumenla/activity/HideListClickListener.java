/*
 * On click, tells the list adapter that its data is no longer valid and hides the top image of the
 * topic list screen.
 */
package com.calretor.chumenla.activity;

import android.view.View;

/**
 * 当单击顶部按钮时,使列表失效并隐藏顶部图片
 */
class HideListClickListener implements View.OnClickListener {
	final UserTopicListActivity activity;

	HideListClickListener(UserTopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.adapter.notifyDataSetInvalidated();
		activity.topImage.setVisibility(View.GONE);
	}
}
