/*
 * Closes the invitation-code registration screen on click, returning to whatever activity lies
 * beneath it.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class InvitationCloseClickListener implements View.OnClickListener {
	final RegisterInvitationCodeActivity activity;

	InvitationCloseClickListener(RegisterInvitationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
