/*
 * Click handler on MyInfoActivity that opens EditMyUserinfoActivity through an explicit intent. No
 * extras are attached, so nothing about the user is passed along.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class EditUserinfoClickListener implements View.OnClickListener {
    final MyInfoActivity myInfoActivity;
    
	EditUserinfoClickListener(MyInfoActivity myinfoactivity) {
		myInfoActivity = myinfoactivity;
	}

	@Override
	public void onClick(View v) {
		Intent editUserinfoIntent = new Intent(myInfoActivity, EditMyUserinfoActivity.class);
		myInfoActivity.startActivity(editUserinfoIntent);
	}
}
