/*
 * Drives the resend button's label during a countdown on the code screen. Each tick appends the
 * remaining time to the resend text, and finishing restores the plain text and re-enables the
 * button.
 */
package com.calretor.chumenla.activity;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CountdownListener;

class RegisterCodeCountdownListener implements CountdownListener {
	final RegisterCodeActivity activity;

	RegisterCodeCountdownListener(RegisterCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTick(long time) {
		activity.resendButton
				.setText(activity.getResources().getString(
						R.string.get_code_again)
						+ time);
	}

	@Override
	public void onFinish() {
		activity.resendButton.setText(activity.getResources().getString(
				R.string.get_code_again));
		activity.resendButton.setEnabled(true);
	}
}
