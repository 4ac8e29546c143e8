/*
 * Leaves the registration invitation screen for InvitationCodeActivity with type 1 and the
 * register flag set, then finishes this screen so it is removed from the back stack.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class InvitationJumpClickListener implements View.OnClickListener {
	final RegisterInvitationCodeActivity activity;

	InvitationJumpClickListener(RegisterInvitationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, InvitationCodeActivity.class);
		intent.putExtra("type_invitation_code", 1);
		intent.putExtra("register", true);
		activity.startActivity(intent);
		activity.finish();
	}
}
