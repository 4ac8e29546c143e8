/*
 * Click handler that moves focus to the brand input and opens the soft keyboard.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.util.CommonUtils;

class AddWardrobeThirdFieldClickListener implements View.OnClickListener {

	final AddWardrobeActivity activity;

	AddWardrobeThirdFieldClickListener(AddWardrobeActivity addwardrobeactivity) {
		activity = addwardrobeactivity;
	}

	@Override
	public void onClick(View v) {
		// requestFocus is refused in touch mode unless touch-mode focusability is switched on
		// first.
		activity.brandInput.setFocusableInTouchMode(true);
		activity.brandInput.requestFocus();
		CommonUtils.showSoftInput(activity);
	}
}
