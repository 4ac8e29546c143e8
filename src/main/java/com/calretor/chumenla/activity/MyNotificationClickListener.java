/*
 * Click handler on MyInfoActivity that starts MyNotificationActivity with an explicit intent and
 * no extras. It keeps only the activity reference set in its constructor.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class MyNotificationClickListener implements View.OnClickListener {
    final MyInfoActivity myInfoActivity;
    
	MyNotificationClickListener(MyInfoActivity myinfoactivity) {
		myInfoActivity = myinfoactivity;
	}

	@Override
	public void onClick(View v) {
		// 跳转到通知界面
		Intent notificationIntent = new Intent(myInfoActivity, MyNotificationActivity.class);
		myInfoActivity.startActivity(notificationIntent);
	}
}
