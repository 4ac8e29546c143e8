/*
 * Click handler that reloads MyNotificationActivity's notification list from the start.
 */
package com.calretor.chumenla.activity;

import android.view.View;

/** 更新推送消息列表 **/
class RefreshNotificationClickListener implements View.OnClickListener {
    final MyNotificationActivity myNotificationActivity;
    
	RefreshNotificationClickListener(MyNotificationActivity mynotificationactivity) {
		myNotificationActivity = mynotificationactivity;
	}

	@Override
	public void onClick(View v) {
		// page is reset to 0 before NotificationCheckRunnable is queued on the activity's
		// executor, so the reload begins at page 0.
		myNotificationActivity.page = 0;
		myNotificationActivity.executor.submit(new NotificationCheckRunnable(myNotificationActivity));
	}
}
