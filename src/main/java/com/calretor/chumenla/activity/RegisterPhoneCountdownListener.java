/*
 * Counts down on the get-code button. Each tick shows the label followed by the remaining time,
 * for example the label plus 42, and keeps the button disabled. Finishing restores the label and
 * enables the button again.
 */
package com.calretor.chumenla.activity;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CountdownListener;

class RegisterPhoneCountdownListener implements CountdownListener {
	final RegisterPhoneNumActivity activity;

	RegisterPhoneCountdownListener(RegisterPhoneNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTick(long time) {
		activity.getCodeButton.setText(activity.getResources().getString(
				R.string.get_code)
				+ time);
		activity.getCodeButton.setEnabled(false);
	}

	@Override
	public void onFinish() {
		activity.getCodeButton.setText(activity.getResources().getString(
				R.string.get_code));
		activity.getCodeButton.setEnabled(true);
	}
}
