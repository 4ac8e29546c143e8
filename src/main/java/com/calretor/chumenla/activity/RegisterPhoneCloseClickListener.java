/*
 * Closes the phone-number registration screen on click by finishing RegisterPhoneNumActivity.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class RegisterPhoneCloseClickListener implements View.OnClickListener {
	final RegisterPhoneNumActivity activity;

	RegisterPhoneCloseClickListener(RegisterPhoneNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
