/*
 * Turns a tap into a synthetic back-key press, so the activity's own onKeyDown decides what going
 * back means.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;

class BackKeyClickListener implements View.OnClickListener {
    final AcDetailActivity activity;

    BackKeyClickListener(AcDetailActivity acdetailactivity) {
        super();
        activity = acdetailactivity;
    }

    public void onClick(View view) {
        // Action 0 is ACTION_DOWN and code 4 is KEYCODE_BACK.
        KeyEvent keyevent = new KeyEvent(0, 4);
        activity.onKeyDown(4, keyevent);
    }
}
