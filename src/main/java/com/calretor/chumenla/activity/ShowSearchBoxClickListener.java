/*
 * On click, makes the search button visible; SearchClickListener2 hides it again once a search
 * starts.
 */
package com.calretor.chumenla.activity;

import android.view.View;

/**
 * 单击搜索图标，显示搜索看框
 */
class ShowSearchBoxClickListener implements View.OnClickListener {
	final UserTopicListActivity activity;

	ShowSearchBoxClickListener(UserTopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.searchButton.setVisibility(View.VISIBLE);

	}
}
