/*
 * Opens UserinfoActivity for activity.personId, the same id that PrivateLetterSendTask passes to
 * the server, sent as the "personid" extra.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class PrivateLetterUserInfoListener implements View.OnClickListener {
	final ShowPrivateLetterActivity activity;
	
	PrivateLetterUserInfoListener(ShowPrivateLetterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent =new Intent(activity.context,UserinfoActivity.class);
		intent.putExtra("personid", activity.personId);
		activity.startActivity(intent);
	}
}
