/*
 * Click handler that opens UserAttentionActivity for MyDetailInfoActivity's user.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class UserAttentionType0ClickListener implements View.OnClickListener {
    final MyDetailInfoActivity myDetailInfoActivity;
    
	UserAttentionType0ClickListener(MyDetailInfoActivity mydetailinfoactivity) {
		myDetailInfoActivity = mydetailinfoactivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(myDetailInfoActivity, UserAttentionActivity.class);
		intent.putExtra("personId", myDetailInfoActivity.userId);
		// attentionType is sent as the int 0 and personId carries the activity's userId. The Type1
		// handler differs only by sending 1.
		intent.putExtra("attentionType", 0);
		myDetailInfoActivity.startActivity(intent);
	}
}
