/*
 * Makes a click act like the back key by passing a synthetic back key-down event to the preview
 * activity's onKeyDown.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;

class PreviewBackKeyListener implements View.OnClickListener {
	
	final PreviewImagePagerActivity owner;
	
	PreviewBackKeyListener(PreviewImagePagerActivity activity) {
		owner = activity;
	}
	
	public void onClick(View v) {
		KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		owner.onKeyDown(KeyEvent.KEYCODE_BACK, keyEvent);
	}
	
}
