package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

/**
 * 单击搜索图标按钮时调用
 */
class SearchClickListener2 implements View.OnClickListener {
	final UserTopicListActivity activity;

	SearchClickListener2(UserTopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.keyword = activity.searchEdit.getText().toString();
		// Blank or whitespace-only input only shows a toast. Otherwise the search restarts from
		// page 0, and keyword holds until the next pull-down refresh.
		if (activity.keyword.trim().equals("")) {
			CommonUtils.showToastRes(activity.context, R.string.search_is_null);
		} else {
			activity.page = 0;
			CommonUtils.hideSoftInput(activity);
			activity.searchEdit.setText("");
			activity.searchButton.setVisibility(View.GONE);
			activity.executor.submit(new UserTopicListLoader(activity));
		}
	}

}
