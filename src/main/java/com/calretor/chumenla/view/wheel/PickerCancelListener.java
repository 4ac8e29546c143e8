/*
 * Click handler that cancels its AddressWheelDialog, closing the picker without reporting a
 * district or city.
 */
package com.calretor.chumenla.view.wheel;

import android.view.View;

class PickerCancelListener implements View.OnClickListener {
	final AddressWheelDialog owner;

	PickerCancelListener(AddressWheelDialog addresswheeldialog) {
		owner = addresswheeldialog;

	}

	@Override
	public void onClick(View v) {
		owner.cancel();
	}

}
