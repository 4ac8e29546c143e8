/*
 * Click handler that opens UserJZTopicListActivity for MyDetailInfoActivity's user.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class UserJZTopicListType1ClickListener implements View.OnClickListener {
    final MyDetailInfoActivity myDetailInfoActivity;
    
	UserJZTopicListType1ClickListener(MyDetailInfoActivity mydetailinfoactivity) {
		myDetailInfoActivity = mydetailinfoactivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(myDetailInfoActivity, UserJZTopicListActivity.class);
		intent.putExtra("personId", myDetailInfoActivity.userId);
		// Same as the type 0 handler except that type is the String "1". Reading this key with
		// getIntExtra would return its default instead.
		intent.putExtra("type", "1");
		myDetailInfoActivity.startActivity(intent);
	}
}
