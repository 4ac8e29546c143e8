/*
 * Click handler that opens InvitationCodeActivity from MyDetailInfoActivity.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class InvitationCodeClickListener implements View.OnClickListener {
    final MyDetailInfoActivity myDetailInfoActivity;
    
	InvitationCodeClickListener(MyDetailInfoActivity mydetailinfoactivity) {
		myDetailInfoActivity = mydetailinfoactivity;
	}

	/** 邀请码 **/
	@Override
	public void onClick(View v) {
		Intent invitationIntent = new Intent(myDetailInfoActivity, InvitationCodeActivity.class);
		// The value 0 travels as an int under a plain string key, so any rename here must be
		// mirrored wherever the extra is read.
		invitationIntent.putExtra("type_invitation_code", 0);
		myDetailInfoActivity.startActivity(invitationIntent);
	}
}
