/*
 * Flips the topic-like push setting on click and saves it through SavePushSettingsTask, or opens
 * LoginActivity instead when userId is 0.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class PushLikeToggleClick implements OnClickListener{
	final PushSettingActivity activity;
	
	PushLikeToggleClick(PushSettingActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View v) {
		if (activity.userId == 0) {
			Intent intent = new Intent(activity.context, LoginActivity.class);
			activity.startActivity(intent);
		} else {
			// Math.abs(x - 1) turns 0 into 1 and 1 into 0; the new value is stored before the task
			// runs and is sent with type "1" and a null third argument.
			activity.topicLikeSetting = Math.abs(activity.topicLikeSetting - 1);
			new SavePushSettingsTask(activity).execute("1", String.valueOf(activity.topicLikeSetting), null); // type
		}
	}
}
