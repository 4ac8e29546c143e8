/*
 * Makes a click behave like pressing Back by building a Back key-down event and handing it to the
 * activity's onKeyDown.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;

class BackPressListener implements View.OnClickListener {
    
    final EditMyUserinfoActivity activity;
    
    BackPressListener(EditMyUserinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The return value is ignored, and no matching key-up event is sent.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, event);
    }
}
