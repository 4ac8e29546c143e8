/*
 * Click handler that opens UserAttentionActivity for MyDetailInfoActivity's user.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class UserAttentionType1ClickListener implements View.OnClickListener {
    final MyDetailInfoActivity myDetailInfoActivity;
    
	UserAttentionType1ClickListener(MyDetailInfoActivity mydetailinfoactivity) {
		myDetailInfoActivity = mydetailinfoactivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(myDetailInfoActivity, UserAttentionActivity.class);
		intent.putExtra("personId", myDetailInfoActivity.userId);
		// Identical to the type 0 handler except that attentionType is the int 1. personId is
		// again taken from userId.
		intent.putExtra("attentionType", 1);
		myDetailInfoActivity.startActivity(intent);
	}
}
