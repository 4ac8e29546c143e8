/*
 * Makes the on-screen back control act like the hardware back key by passing a synthetic
 * ACTION_DOWN KEYCODE_BACK event to the activity's onKeyDown.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;

class PrivateLetterBackListener implements View.OnClickListener {
	final ShowPrivateLetterActivity activity;
	
	PrivateLetterBackListener(ShowPrivateLetterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    	activity.onKeyDown(KeyEvent.KEYCODE_BACK, event);
	}
}
