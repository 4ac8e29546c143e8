/*
 * Click handler that opens UserTopicListActivity for MyDetailInfoActivity's user.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class UserTopicListType0ClickListener implements View.OnClickListener {
    final MyDetailInfoActivity myDetailInfoActivity;
    
	UserTopicListType0ClickListener(MyDetailInfoActivity mydetailinfoactivity) {
		myDetailInfoActivity = mydetailinfoactivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(myDetailInfoActivity, UserTopicListActivity.class);
		intent.putExtra("personId", myDetailInfoActivity.userId);
		// type travels as the String "0" alongside personId from userId. The Type1 handler differs
		// only in sending "1".
		intent.putExtra("type", "0");
		myDetailInfoActivity.startActivity(intent);
	}
}
