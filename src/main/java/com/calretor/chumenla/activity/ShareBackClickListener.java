/*
 * Makes an on-screen back button act like the hardware back key by feeding a synthetic BACK
 * key-down event into ShareActivity.onKeyDown.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;

class ShareBackClickListener implements View.OnClickListener {
	final ShareActivity activity;

	ShareBackClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		this.activity.onKeyDown(KeyEvent.KEYCODE_BACK, key);
	}
}
