/*
 * Click handler that cancels its HeightDialog, closing it without reporting any height.
 */
package com.calretor.chumenla.view.wheel;

import android.view.View;

class HeightCancelListener implements View.OnClickListener {
	final HeightDialog dialog;

	HeightCancelListener(HeightDialog heightDialog) {
		dialog = heightDialog;

	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
