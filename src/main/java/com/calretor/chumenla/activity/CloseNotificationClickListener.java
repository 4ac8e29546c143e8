/*
 * Click handler that ends MyNotificationActivity with finish. It holds no state beyond the
 * activity reference passed to its constructor.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class CloseNotificationClickListener implements View.OnClickListener {
    final MyNotificationActivity myNotificationActivity;
    
	CloseNotificationClickListener(MyNotificationActivity mynotificationactivity) {
		myNotificationActivity = mynotificationactivity;
	}

	@Override
	public void onClick(View v) {
		myNotificationActivity.finish();
	}
}
