/*
 * Click handler that adds the static minHeight to the wheel index to get the height back, reports
 * it, then cancels the dialog.
 */
package com.calretor.chumenla.view.wheel;

import android.view.View;

class HeightConfirmListener implements View.OnClickListener {
	final HeightDialog dialog;

	HeightConfirmListener(HeightDialog heightDialog) {
		dialog = heightDialog;

	}

	@Override
	public void onClick(View v) {

		dialog.listener.onHeightSelected(dialog.wheelView.getCurrentItem() + HeightDialog.minHeight);
		dialog.cancel();
	}
}
