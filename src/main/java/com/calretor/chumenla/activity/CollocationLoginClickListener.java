/*
 * Handles the like tap: a user with no stored id is sent to login, otherwise the view shakes and
 * LikeTask starts for the current topic with the stored credentials.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calretor.chumenla.R;

class CollocationLoginClickListener implements View.OnClickListener {
		
		final CollocationDetailActivity activity;
		
		CollocationLoginClickListener(CollocationDetailActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View view) {
			// The user id is re-read from preferences on every click, so a login finished since
			// the screen opened is picked up; 0 means no stored user.
			activity.userId = activity.prefs.getInt("UserID", 0);
			if(activity.userId == 0){
				Intent intent = new Intent(activity.context, LoginActivity.class);
				// Request code 101 is also used by SubmitReplyClickListener for its login
				// redirect.
				activity.startActivityForResult(intent, 101);
			}else{
				Animation shakeAnim = AnimationUtils.loadAnimation(activity.context, R.anim.shake);
				view.startAnimation(shakeAnim);
				activity.userPassword = activity.prefs.getString("UserPw", "");
				String uid = activity.userId == 0? "" : String.valueOf(activity.userId);
				// Arguments go in the order topic id, user id, password, all as strings.
				new LikeTask(activity).execute(String.valueOf(activity.topicInfo.getTopicId()), uid, activity.userPassword);
			}
			
		}

	}
