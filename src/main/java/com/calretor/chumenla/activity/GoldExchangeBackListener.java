/*
 * Makes the on-screen back button act like the hardware back key by passing a synthetic
 * KEYCODE_BACK down event to the activity's onKeyDown.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;

class GoldExchangeBackListener implements View.OnClickListener {
	GoldExchangeBackListener (GoldExchangeCallsActivity activity) {
		this.activity = activity;
	}
	final GoldExchangeCallsActivity activity;

    @Override
    public void onClick(View v) {
       KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
       activity.onKeyDown(KeyEvent.KEYCODE_BACK, event);
 }
	
}
