/*
 * Wheel change callback that makes the birthday dialog rebuild its day wheel whenever a watched
 * wheel changes, ignoring both values passed in.
 */
package com.calretor.chumenla.view.wheel;

class BirthdayChangeListener implements WheelChangeListener {
	final BirthdayDialog owner;

	BirthdayChangeListener(BirthdayDialog birthdaydialog) {
		owner = birthdaydialog;

	}

	@Override
	public void onValueChanged(WheelView wheelview, int q, int j) {
		// q = oldValue, j = newValue
		owner.updateDays();

	}

}
