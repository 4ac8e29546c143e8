/*
 * Works like InvitationCodeClickListener2 but passes type_invitation_code 0 and starts
 * InvitationCodeActivity for a result under request code 101, the same code the login branch uses.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class InvitationCodeResultClickListener implements View.OnClickListener {
	final ShareActivity activity;

	InvitationCodeResultClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.userId == 0) {
			Intent intent = new Intent(this.activity, LoginActivity.class);
			this.activity.startActivityForResult(intent, 101);
		} else {
			Intent intent = new Intent(this.activity,
					InvitationCodeActivity.class);
			intent.putExtra("type_invitation_code", 0);
			this.activity.startActivityForResult(intent, 101);
		}
	}
}
