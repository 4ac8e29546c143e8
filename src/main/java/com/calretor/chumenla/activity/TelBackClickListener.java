/*
 * Forwards a synthetic back-key press to the phone edit activity's onKeyDown, so the on-screen
 * back button follows the same path as the hardware key.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 电话返回监听器
 */
class TelBackClickListener implements OnClickListener{
	final EditTelActivity activity;
	TelBackClickListener(EditTelActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		KeyEvent event=new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, event);
	}

}
