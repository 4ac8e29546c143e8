/*
 * Click handler that adds the shared static minValue to each of the three wheel indexes, reports
 * bust, waist and hip in that order, then cancels the dialog.
 */
package com.calretor.chumenla.view.wheel;

import android.view.View;

class MeasurementsConfirmListener implements View.OnClickListener {
	final MeasurementsDialog dialog;

	MeasurementsConfirmListener(MeasurementsDialog measurementsDialog) {
		dialog = measurementsDialog;
	}

	@Override
	public void onClick(View v) {

		dialog.listener.onMeasurementsSelected(dialog.bustWheel.getCurrentItem() + MeasurementsDialog.minValue, dialog.waistWheel.getCurrentItem() + MeasurementsDialog.minValue,
				dialog.hipWheel.getCurrentItem() + MeasurementsDialog.minValue);
		dialog.cancel();
	}

}
