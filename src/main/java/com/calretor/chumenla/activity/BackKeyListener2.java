/*
 * Forwards a back-key press on the view to the activity's onKeyDown; every other key or action is
 * left unhandled.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * 返回键事件监听.
 */
class BackKeyListener2 implements View.OnKeyListener {

	final ShowCollocationActivity activity;
	
	BackKeyListener2(ShowCollocationActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Checking ACTION_DOWN stops the key release from forwarding the same press a second time.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			return activity.onKeyDown(keyCode, event);
		}
		return false;
	}

}
