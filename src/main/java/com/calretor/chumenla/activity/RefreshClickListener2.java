/*
 * On click, shows a loading dialog and submits a UserTopicListLoader to the activity's executor,
 * which reloads with the activity's current page and keyword. The result handler dismisses the
 * dialog.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.util.CommonUtils;

/**
 * 刷新二级页面
 */
class RefreshClickListener2 implements View.OnClickListener {
	final UserTopicListActivity activity;

	RefreshClickListener2(UserTopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.loadingDialog = CommonUtils.createLoadingDialog(activity.context);
		activity.executor.submit(new UserTopicListLoader(activity));
	}

}
