/*
 * Makes a click act like the back key by passing a synthetic back key-down event to the activity's
 * onKeyDown.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;

class PostBackKeyListener implements View.OnClickListener {
	
	final PostActivity owner;
	
	PostBackKeyListener(PostActivity activity) {
		owner = activity;
	}
	
	public void onClick(View v) {
		KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		owner.onKeyDown(KeyEvent.KEYCODE_BACK, keyEvent);
	}
	
}
