/*
 * Requests a new verification code on click and starts the resend countdown.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RegisterCodeResendClick implements OnClickListener {

	final RegisterCodeActivity activity;

	RegisterCodeResendClick(RegisterCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new ResendCodeTask(activity).execute(activity.phoneNum, String.valueOf(activity.registerType));
		// The button is disabled and polling starts with countdownSeconds right after the task is
		// launched, without waiting for its result.
		activity.resendButton.setEnabled(false);
		activity.smsManager.startPolling(RegisterCodeActivity.countdownSeconds);
	}
}
