/*
 * Handles the add-topic button: opens LoginActivity when no user is stored, and AddJZTopicActivity
 * otherwise.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class JzTopicAddClickListener implements View.OnClickListener {
	final ShowJZTopicActivity activity;
	
	JzTopicAddClickListener(ShowJZTopicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Re-read on every click, so a login made since the screen opened is seen; 0 means no
		// saved user.
		activity.userId = activity.prefs.getInt("UserID", 0);
		if(activity.userId == 0) {
			Intent intent = new Intent();
			intent.setClass(activity.context, LoginActivity.class);
			activity.startActivity(intent);
		}else{
			Intent intent = new Intent(activity, AddJZTopicActivity.class);
			activity.startActivity(intent);
		}
	}
}
