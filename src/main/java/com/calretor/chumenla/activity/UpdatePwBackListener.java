/*
 * Back button of UpdatePwActivity: it passes a synthetic back key-down event to onKeyDown, so a
 * click behaves like the hardware back key.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;

class UpdatePwBackListener implements android.view.View.OnClickListener {

    final UpdatePwActivity activity;

    UpdatePwBackListener(UpdatePwActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, event);
    }
}
