/*
 * Opens the topic author's profile, passing getForumId as personid along with the activity's
 * topicType, but only when a network connection is available.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.NetworkUtils;

/**
 * 获取用户资料  的 点击事件
 * 
 */
class UserInfoClickListener implements View.OnClickListener {
		
		final CollocationDetailActivity activity;
		
		UserInfoClickListener(CollocationDetailActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			if(NetworkUtils.isNetworkAvailable(activity.context)){
				Intent intent = new Intent(activity.context, UserinfoActivity.class);
				intent.putExtra("personid", activity.topicInfo.getForumId());
				intent.putExtra("topicType",activity.topicType);
				activity.startActivity(intent);
			}else {
				// Without a connection no screen opens; only the network status toast appears.
				CommonUtils.showToastRes(activity.context, R.string.networkstatus_false);
			}
		}
		
	}
