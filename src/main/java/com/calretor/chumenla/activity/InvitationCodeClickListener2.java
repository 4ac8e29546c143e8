/*
 * Routes a tap on the share screen to login when userId is 0, or otherwise to
 * InvitationCodeActivity with type_invitation_code set to 1.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class InvitationCodeClickListener2 implements View.OnClickListener {
	final ShareActivity activity;

	InvitationCodeClickListener2(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.userId == 0) {
			Intent intent = new Intent(this.activity, LoginActivity.class);
			// Started for a result under request code 101, the same code the other login launches
			// in this package use.
			this.activity.startActivityForResult(intent, 101);
		} else {
			Intent intent = new Intent(this.activity,
					InvitationCodeActivity.class);
			intent.putExtra("type_invitation_code", 1);
			this.activity.startActivity(intent);
		}
	}
}
