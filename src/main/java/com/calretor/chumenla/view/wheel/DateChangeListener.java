/*
 * Rebuilds the day wheel whenever the year or month wheel changes, whatever the old and new
 * indices are.
 */
package com.calretor.chumenla.view.wheel;

class DateChangeListener implements WheelChangeListener {
	final DateWheelDialog owner;

	DateChangeListener(DateWheelDialog dateWheelDialog) {
		owner = dateWheelDialog;
	}

	@Override
	public void onValueChanged(WheelView wheelview, int i, int j) {
		owner.updateDays();
	}

}
