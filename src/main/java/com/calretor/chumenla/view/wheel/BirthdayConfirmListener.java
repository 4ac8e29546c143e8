/*
 * Click handler that turns the three wheel indexes back into a year (index plus the static
 * minYear), a 1-based month and a 1-based day, reports them, then cancels the dialog.
 */
package com.calretor.chumenla.view.wheel;

import android.view.View;

class BirthdayConfirmListener implements View.OnClickListener {
	final BirthdayDialog owner;

	BirthdayConfirmListener(BirthdayDialog birthdaydialog) {
		owner = birthdaydialog;

	}

	@Override
	public void onClick(View v) {
		owner.listener.onDateSelected(owner.yearWheel.getCurrentItem() + BirthdayDialog.minYear, owner.monthWheel.getCurrentItem() + 1, owner.dayWheel.getCurrentItem() + 1);
		owner.cancel();

	}

}
