/*
 * Click handler that adds the static minWeight to the wheel index to get the weight back, reports
 * it, then cancels the dialog.
 */
package com.calretor.chumenla.view.wheel;

import android.view.View;

class WeightConfirmListener implements View.OnClickListener {
	final WeightDialog dialog;

	WeightConfirmListener(WeightDialog weightDialog) {
		dialog = weightDialog;

	}

	@Override
	public void onClick(View v) {
		
		dialog.listener.onWeightSelected(dialog.weightWheel.getCurrentItem() + WeightDialog.minWeight);
		dialog.cancel();
	}

	
}
