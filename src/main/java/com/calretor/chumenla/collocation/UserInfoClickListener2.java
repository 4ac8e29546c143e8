/*
 * Opens the profile screen for a row's author when the avatar is tapped. It passes the forum id as
 * "personid" and topicType "0"; with no network it shows a toast and starts nothing.
 */
package com.calretor.chumenla.collocation;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.activity.UserinfoActivity;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.NetworkUtils;

class UserInfoClickListener2 implements View.OnClickListener {
	final TopicListFragment2 outer;

	private final TopicListInfo info;

	UserInfoClickListener2(TopicListFragment2 tvf, TopicListInfo tli) {
		this.outer = tvf;
		this.info = tli;
	}

	/**
	 * Connectivity is checked on each tap, so the same listener works once the network returns.
	 */
	public void onClick(View v) {
		if (NetworkUtils.isNetworkAvailable(outer.activity)) {
			Intent userIntent = new Intent(outer.activity, UserinfoActivity.class);
			userIntent.putExtra("personid", info.getForumId());
			userIntent.putExtra("topicType", "0");
			outer.activity.startActivity(userIntent);
		} else {
			CommonUtils.showToastRes(outer.activity, R.string.networkstatus_false);
		}
	}
}
