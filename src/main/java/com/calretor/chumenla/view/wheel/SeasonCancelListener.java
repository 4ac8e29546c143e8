/*
 * Click handler that cancels its SeasonPickerDialog, closing it without reporting any season.
 */
package com.calretor.chumenla.view.wheel;

import android.view.View;

class SeasonCancelListener implements View.OnClickListener {
	final SeasonPickerDialog owner;

	SeasonCancelListener(SeasonPickerDialog seasonPickerDialog) {
		owner = seasonPickerDialog;
	}

	@Override
	public void onClick(View v) {
		owner.cancel();
	}

}
