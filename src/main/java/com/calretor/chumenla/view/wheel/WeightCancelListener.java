/*
 * Click handler that cancels its WeightDialog, closing it without reporting any weight.
 */
package com.calretor.chumenla.view.wheel;

import android.view.View;

class WeightCancelListener implements View.OnClickListener {
	final WeightDialog dialog;

	WeightCancelListener(WeightDialog weightDialog) {
		dialog = weightDialog;

	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

	
}
