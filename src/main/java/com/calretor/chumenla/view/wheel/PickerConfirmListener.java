/*
 * Click handler that reports the chosen district and city, then cancels the dialog.
 */
package com.calretor.chumenla.view.wheel;

import android.content.res.Resources;
import android.view.View;

class PickerConfirmListener implements View.OnClickListener {
	final AddressWheelDialog owner;

	PickerConfirmListener(AddressWheelDialog addresswheeldialog) {
		owner = addresswheeldialog;

	}

	@Override
	public void onClick(View v) {
		Resources resources = owner.context.getResources();
		// The district index picks which city array resource to load, and the city index must fall
		// inside that array.
		String as[] = resources.getStringArray(owner.cityArrayIds[owner.districtWheel.getCurrentItem()]);
		owner.listener.onItemSelected(owner.districtNames[owner.districtWheel.getCurrentItem()], as[owner.cityWheel.getCurrentItem()]);
		owner.cancel();

	}

}
