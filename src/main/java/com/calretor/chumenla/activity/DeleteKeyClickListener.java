/*
 * Acts as a backspace button for the reply box by sending a synthetic DEL key-down event to
 * replyEdit, flagged as coming from the soft keyboard.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;

class DeleteKeyClickListener implements View.OnClickListener {
	final AcDetailActivity activity;

	DeleteKeyClickListener(AcDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		KeyEvent key = new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
				KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
		this.activity.replyEdit.dispatchKeyEvent(key);
	}
}
