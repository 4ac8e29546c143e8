/*
 * Click handler that opens UserJZTopicListActivity for MyDetailInfoActivity's user.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class UserJZTopicListType0ClickListener implements View.OnClickListener {
    final MyDetailInfoActivity myDetailInfoActivity;
    
	UserJZTopicListType0ClickListener(MyDetailInfoActivity mydetailinfoactivity) {
		myDetailInfoActivity = mydetailinfoactivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(myDetailInfoActivity, UserJZTopicListActivity.class);
		intent.putExtra("personId", myDetailInfoActivity.userId);
		// type is sent as the String "0", not an int, so the reader must use getStringExtra.
		// personId is the activity's userId.
		intent.putExtra("type", "0");
		myDetailInfoActivity.startActivity(intent);
	}
}
