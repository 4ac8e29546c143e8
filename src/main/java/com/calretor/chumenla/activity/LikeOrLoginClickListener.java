/*
 * On click, sends a signed-out user (userId 0) to LoginActivity with request code 101. Otherwise
 * it records the row position and starts LikeTask2 with the topic id, the user id and the password
 * stored under UserPw.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.data.TopicListInfo;

/**
 * 点赞，登录需要检测帐号是否登录
 */
class LikeOrLoginClickListener implements View.OnClickListener {
	final UserTopicListActivity activity;
	private final int position;
	private final TopicListInfo info;

	LikeOrLoginClickListener(UserTopicListActivity activity, int position, TopicListInfo info) {
		this.activity = activity;
		this.position = position;
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		if (activity.userId == 0) {
			Intent intent = new Intent(activity.context, LoginActivity.class);
			activity.startActivityForResult(intent, 101);
		} else {
			// LikeTask2 reads currentPosition to update the tapped row when the server answers.
			activity.currentPosition = position;
			// A missing UserPw entry yields an empty string, which is passed on unchanged.
			String pw = activity.preferences.getString("UserPw", "");
			String userId = activity.userId == 0 ? "" : String.valueOf(activity.userId);
			new LikeTask2(activity).execute(String.valueOf(info.getTopicId()), userId, pw);
		}
	}
}
