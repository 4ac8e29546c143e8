/*
 * Turns a click into a synthetic back-key down event sent to the held AboutUsActivity's onKeyDown,
 * so the button acts like its back key.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;

class AboutUsBackClickListener implements View.OnClickListener {

	final AboutUsActivity activity;
	AboutUsBackClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, event);
	}

}
