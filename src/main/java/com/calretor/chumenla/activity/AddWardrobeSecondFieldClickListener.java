/*
 * Click handler that moves focus to the description input and opens the soft keyboard.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.util.CommonUtils;

class AddWardrobeSecondFieldClickListener implements View.OnClickListener {

	final AddWardrobeActivity activity;

	AddWardrobeSecondFieldClickListener(AddWardrobeActivity addwardrobeactivity) {
		activity = addwardrobeactivity;
	}

	@Override
	public void onClick(View v) {
		// Making the input focusable in touch mode first lets requestFocus succeed on a touch
		// device.
		activity.descriptionInput.setFocusableInTouchMode(true);
		activity.descriptionInput.requestFocus();
		CommonUtils.showSoftInput(activity);
	}
}
