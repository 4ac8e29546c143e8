/*
 * Makes the invitation screen's back button behave like the hardware back key by feeding a
 * synthetic KEYCODE_BACK down event to onKeyDown.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;

class InvitationBackListener implements View.OnClickListener {
	InvitationBackListener(InvitationCodeActivity activity) {
		this.activity = activity;
	}
	final InvitationCodeActivity activity;
	  @Override
	  public void onClick(View v) {
		  KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
               activity.onKeyDown(KeyEvent.KEYCODE_BACK, event);
	    }
	
}
