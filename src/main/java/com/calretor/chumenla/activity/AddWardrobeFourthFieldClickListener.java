/*
 * Click handler that moves focus to the purchase input and opens the soft keyboard.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.util.CommonUtils;

class AddWardrobeFourthFieldClickListener implements View.OnClickListener {

	final AddWardrobeActivity activity;

	AddWardrobeFourthFieldClickListener(AddWardrobeActivity addwardrobeactivity) {
		activity = addwardrobeactivity;
	}

	@Override
	public void onClick(View v) {
		// Touch-mode focusability has to come first, or requestFocus is refused in touch mode.
		activity.purchaseInput.setFocusableInTouchMode(true);
		activity.purchaseInput.requestFocus();
		CommonUtils.showSoftInput(activity);
	}
}
