/*
 * Click handler that cancels its MeasurementsDialog, closing it without passing on any bust, waist
 * or hip value.
 */
package com.calretor.chumenla.view.wheel;

import android.view.View;

class MeasurementsCancelListener implements View.OnClickListener {
	final MeasurementsDialog dialog;

	MeasurementsCancelListener(MeasurementsDialog measurementsDialog) {
		dialog = measurementsDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();

	}

}
