/*
 * Turns a click into a synthetic back-key down event for the activity's onKeyDown, so the
 * on-screen back button and the hardware key share one handler.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;

class AddPlanBackListener implements View.OnClickListener {
	final AddPlanActivity activity;

	AddPlanBackListener(AddPlanActivity context) {
		this.activity = context;
	}

	@Override
	public void onClick(View v) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
