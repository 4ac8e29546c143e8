/*
 * Click handler owned by MyInfoActivity that opens the advice screen, AdviceActivity, through an
 * explicit intent.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class AdviceClickListener implements View.OnClickListener {
    final MyInfoActivity myInfoActivity;
    
	AdviceClickListener(MyInfoActivity myinfoactivity) {
		myInfoActivity = myinfoactivity;
	}

	@Override
	public void onClick(View v) {
		// 跳转到建议界面
		Intent adviceIntent=new Intent();
		// setClass takes the activity as the package context, so the target class is resolved
		// inside this app.
		adviceIntent.setClass(myInfoActivity, AdviceActivity.class);
		myInfoActivity.startActivity(adviceIntent);
	}
}
