/*
 * Cancels the date dialog on the cancel button without reporting any date to its listener.
 */
package com.calretor.chumenla.view.wheel;

import android.view.View;

class DateCancelListener implements View.OnClickListener {
	final DateWheelDialog owner;

	DateCancelListener(DateWheelDialog dateWheelDialog) {
		owner = dateWheelDialog;
	}

	@Override
	public void onClick(View v) {
		owner.cancel();
	}

}
