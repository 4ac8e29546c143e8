/*
 * Opens the phone-number registration screen on click and finishes RegisterActivity, so going back
 * from the new screen does not return to it.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OpenPhoneRegisterClick implements OnClickListener {

	final RegisterActivity activity;
	
	OpenPhoneRegisterClick(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RegisterPhoneNumActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
	
}
