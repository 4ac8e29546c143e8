/*
 * Click handler that opens LoginActivity from MyNotificationActivity and waits for its result.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

/** 登陆 **/
class LoginForResultClickListener implements View.OnClickListener {
    final MyNotificationActivity myNotificationActivity;
    
	LoginForResultClickListener(MyNotificationActivity mynotificationactivity) {
		myNotificationActivity = mynotificationactivity;
	}

	@Override
	public void onClick(View v) {
		Intent loginIntent=new Intent();
		loginIntent.setClass(myNotificationActivity.context, LoginActivity.class);
		// Request code 107 identifies this launch when LoginActivity's setResult reply reaches
		// MyNotificationActivity's onActivityResult.
		myNotificationActivity.startActivityForResult(loginIntent, 107);
	}
}
