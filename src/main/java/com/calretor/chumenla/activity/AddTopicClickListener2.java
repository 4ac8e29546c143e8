/*
 * Routes a tap on the add-topic icon to the login screen or to the topic editor, depending on
 * whether a user id is stored.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

/**
 * 点击添加搭配图标的事件监听.
 */
class AddTopicClickListener2 implements View.OnClickListener {

	final ShowCollocationActivity activity;
	
	AddTopicClickListener2(ShowCollocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The id is reread from prefs on every tap. An id of 0, which the default also gives when
		// "UserID" is absent, means not logged in.
		activity.userId = activity.userPrefs.getInt("UserID", 0);
		if (activity.userId == 0) {
			Intent intent = new Intent();
			intent.setClass(activity.context, LoginActivity.class);
			activity.startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(activity.context, AddTopicActivity.class);
			activity.startActivity(intent);
		}
	}

}
