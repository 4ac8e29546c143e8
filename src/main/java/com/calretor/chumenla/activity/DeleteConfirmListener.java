/*
 * Positive action of the delete confirmation: starts DeleteReplyTask with the user's id, password
 * and the activity's topicId, sets a shared flag, then closes the dialog.
 */
package com.calretor.chumenla.activity;

import android.content.DialogInterface;

import com.calretor.chumenla.application.AppSettings;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
		
		final CollocationDetailActivity activity;
		
		DeleteConfirmListener(CollocationDetailActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			new DeleteReplyTask(activity).execute(String.valueOf(activity.userId), 
					activity.userPassword, String.valueOf(activity.topicId));
			// The flag is set right away, not after the delete succeeds, because execute returns
			// before the request finishes.
			AppSettings.notificationsEnabled = true;
			dialog.dismiss();
		}
	}
