/*
 * Click handler that moves focus to the price input and opens the soft keyboard.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.util.CommonUtils;

class AddWardrobeFirstFieldClickListener implements View.OnClickListener {

	final AddWardrobeActivity activity;

	AddWardrobeFirstFieldClickListener(AddWardrobeActivity addwardrobeactivity) {
		activity = addwardrobeactivity;
	}

	@Override
	public void onClick(View v) {
		// Without touch-mode focusability, requestFocus would fail while the device is in touch
		// mode.
		activity.priceInput.setFocusableInTouchMode(true);
		activity.priceInput.requestFocus();
		CommonUtils.showSoftInput(activity);
	}
}
