/*
 * Makes an on-screen back button in WebViewActivity act like the hardware back key by building a
 * KEYCODE_BACK down event and passing it to the activity's own onKeyDown.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;

class WebViewBackClickListener implements View.OnClickListener{
	final WebViewActivity activity;

	WebViewBackClickListener(WebViewActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		// 返回键
		// 模拟器模拟keyCode=KEYCODE_BACK的KeyEvent
		KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK);
		// 用当前Activity的onKeyDown()方法执行这个KeyEvent
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, keyEvent);
	}
}
