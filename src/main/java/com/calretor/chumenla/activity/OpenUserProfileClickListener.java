/*
 * When the avatar is clicked and the device is online, starts UserinfoActivity with the topic's
 * forum id as personid. Without a connection it shows a no-network toast instead and opens
 * nothing.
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
 * 单击头像 打开用户详情
 */
class OpenUserProfileClickListener implements View.OnClickListener {
	final UserTopicListActivity activity;
	private final TopicListInfo info;

	OpenUserProfileClickListener(UserTopicListActivity activity, TopicListInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		if (NetworkUtils.isNetworkAvailable(activity.context)) {
			Intent intent = new Intent(activity.context, UserinfoActivity.class);
			intent.putExtra("personid", info.getForumId());
			activity.context.startActivity(intent);
		} else {
			CommonUtils.showToastRes(activity.context, R.string.networkstatus_false);
		}
	}
}
