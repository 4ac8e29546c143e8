/*
 * Deletes from the reply editor by sending it a synthetic key event instead of editing its text
 * directly.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;

/*
 * 表情列表删除按钮的事件监听
 */
class BackspaceClickListener implements View.OnClickListener {
		
		final CollocationDetailActivity activity;
		
		BackspaceClickListener(CollocationDetailActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			// Only ACTION_DOWN with KEYCODE_DEL is sent, flagged as a soft-keyboard key, so the
			// editor applies its own delete handling at the cursor.
			final KeyEvent DEL_KEY_EVENT = new KeyEvent(0L, 0L,
					KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
					KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
			activity.replyContent.dispatchKeyEvent(DEL_KEY_EVENT);
		}
	}
