/*
 * Routes a click to the activity's onKeyDown as a synthetic back-key down event, so the on-screen
 * button and the hardware back key share one handler.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;

class AddJZTopicBackListener implements View.OnClickListener {
	final AddJZTopicActivity activity;

	AddJZTopicBackListener(AddJZTopicActivity context) {
		this.activity = context;
	}

	@Override
	public void onClick(View v) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
