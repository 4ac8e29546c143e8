/*
 * Click handler on MyDetailInfoActivity that opens LoginActivity with startActivity rather than
 * startActivityForResult, so no login result comes back to this screen.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

/**
 * 进入登陆界面
 */
class LoginClickListener implements View.OnClickListener {
    final MyDetailInfoActivity myDetailInfoActivity;
    
	LoginClickListener(MyDetailInfoActivity mydetailinfoactivity) {
		myDetailInfoActivity = mydetailinfoactivity;
	}

	@Override
	public void onClick(View v) {
		Intent mainIntent=new Intent();
		mainIntent.setClass(myDetailInfoActivity,LoginActivity.class);
		myDetailInfoActivity.startActivity(mainIntent);
	}	
}
