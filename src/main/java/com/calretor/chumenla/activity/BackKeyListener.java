/*
 * Routes a Back key press on a view to the activity's onKeyDown, so the view handles Back the same
 * way the activity does.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final CommonCollocationActivity activity;
    
    BackKeyListener(CommonCollocationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the Back key-down event is forwarded; key-up and other keys return false and fall
        // through to normal handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            return activity.onKeyDown(keyCode, event);
        }
        return false;
    }
}
