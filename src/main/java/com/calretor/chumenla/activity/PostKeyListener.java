/*
 * Passes a key to the activity's onKeyDown and returns its answer only for a back-key press on key
 * down. Any other key or action is reported as not handled.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;

class PostKeyListener implements View.OnKeyListener {
	
	final PostActivity owner;

	PostKeyListener(PostActivity activity) {
		owner = activity;
	}
	
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK && 
				event.getAction() == KeyEvent.ACTION_DOWN 
				? owner.onKeyDown(keyCode, event) : false;
	}
	
}
