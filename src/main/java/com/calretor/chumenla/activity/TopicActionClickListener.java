/*
 * Like-button handler on the topic detail screen. A logged-out user, whose stored UserID is 0, is
 * sent to LoginActivity with request code 101. Otherwise the button shakes and LikeTopicTask runs.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.calretor.chumenla.R;

class TopicActionClickListener implements View.OnClickListener {
	TopicActionClickListener(JZTopicDetailActivity activity) {
		this.activity = activity;
	}
	
	final JZTopicDetailActivity activity;
	@Override
	public void onClick(View v) {
		activity.currentUserId = activity.prefs.getInt("UserID", 0);
		if (activity.currentUserId == 0) {
			Intent loginIntent = new Intent(activity.context, LoginActivity.class);
			activity.startActivityForResult(loginIntent, 101);
		} else {
			// 动画
			v.startAnimation(AnimationUtils.loadAnimation(activity.context,
					R.anim.shake));
			activity.userPassword = activity.prefs.getString("UserPw", "");
			String userId = activity.currentUserId == 0 ? "": activity.currentUserId + "";
			LikeTopicTask likeTask = new LikeTopicTask(activity);
			// Parameters go to the task in the order topic id, user id, password; the password is
			// an empty string when none is stored.
			likeTask.execute(new String[] { activity.topicInfo.getTopicId() + "", userId,
					activity.userPassword });
		}
	}
}
