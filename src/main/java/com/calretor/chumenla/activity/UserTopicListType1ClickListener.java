/*
 * Click handler that opens UserTopicListActivity for MyDetailInfoActivity's user.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class UserTopicListType1ClickListener implements View.OnClickListener {
    final MyDetailInfoActivity myDetailInfoActivity;
    
	UserTopicListType1ClickListener(MyDetailInfoActivity mydetailinfoactivity) {
		myDetailInfoActivity = mydetailinfoactivity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(myDetailInfoActivity, UserTopicListActivity.class);
		i.putExtra("personId", myDetailInfoActivity.userId);
		// Same as the type 0 handler except that type is the String "1". It must be read with
		// getStringExtra.
		i.putExtra("type", "1");
		myDetailInfoActivity.startActivity(i);
	}
}
