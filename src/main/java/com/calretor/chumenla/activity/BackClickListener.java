/*
 * Turns a button click into a synthetic Back key press that is handed directly to
 * MailListActivity's onKeyDown.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MailListActivity mailListActivity;
    
	BackClickListener(MailListActivity maillistactivity) {
		mailListActivity = maillistactivity;
	}
	
	@Override
	public void onClick(View v) {
		// Only a down event is built and no up event follows, so the back handling must happen in
		// onKeyDown alone.
		KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		mailListActivity.onKeyDown(KeyEvent.KEYCODE_BACK, keyEvent);
	}
}
