/*
 * Turns the three wheel indices into a date: the year is minYear plus its index, and month and day
 * each add one. The dialog then closes.
 */
package com.calretor.chumenla.view.wheel;

import android.view.View;

class DateConfirmListener implements View.OnClickListener {
	final DateWheelDialog owner;

	DateConfirmListener(DateWheelDialog dateWheelDialog) {
		owner = dateWheelDialog;
	}

	@Override
	public void onClick(View v) {
		owner.listener.onDatePicked(owner.minYear + owner.yearWheel.getCurrentItem(), owner.monthWheel.getCurrentItem() + 1,
				owner.dayWheel.getCurrentItem() + 1);
		owner.cancel();
	}

}
