/*
 * Click handler that makes an on-screen back control follow the hardware back path, by feeding a
 * synthetic back key-down to onKeyDown.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;

class AddTopicBackListener implements View.OnClickListener {

	final AddTopicActivity activity;

	AddTopicBackListener(AddTopicActivity addtopicactivity) {
		activity = addtopicactivity;
	}

	@Override
	public void onClick(View v) {
		KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, event);
	}
}
