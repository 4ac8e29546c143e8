/*
 * Cancels the push-time dialog on the cancel button without calling setTimeRange.
 */
package com.calretor.chumenla.view.wheel;

import android.view.View;

class TimeCancelListener implements View.OnClickListener {
	final TimeWheelDialog owner;

	TimeCancelListener(TimeWheelDialog timeWheelDialog) {
		owner = timeWheelDialog;
	}

	@Override
	public void onClick(View v) {
		owner.cancel();
	}

}
