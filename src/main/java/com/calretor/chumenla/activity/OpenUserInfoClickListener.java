/*
 * On click with a network available, opens UserinfoActivity for the person whose id is the topic's
 * forum id, passed under the key personid. Offline, it only shows a no-network toast.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.NetworkUtils;

/**
 * 
 * 单击用户头像和用户名称,打开用户详情
 */
class OpenUserInfoClickListener implements View.OnClickListener {
	final UserTopicListActivity activity;
	private final TopicListInfo info;

	OpenUserInfoClickListener(UserTopicListActivity activity, TopicListInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		if (NetworkUtils.isNetworkAvailable(activity.context)) {
			Intent intent = new Intent(activity.context, UserinfoActivity.class);
			// The person id extra comes from getForumId, the same value
			// OpenUserProfileClickListener sends.
			intent.putExtra("personid", info.getForumId());
			activity.context.startActivity(intent);
		} else {
			CommonUtils.showToastRes(activity.context, R.string.networkstatus_false);
		}
	}
}
