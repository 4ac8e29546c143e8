/*
 * Back button of UpdateNickNameActivity: it builds a back key-down event and hands it to the
 * activity's onKeyDown, so a click takes the same path as the hardware back key.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;

class UpdateNickNameBackListener implements android.view.View.OnClickListener {

    final UpdateNickNameActivity activity;


    UpdateNickNameBackListener(UpdateNickNameActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, event);
    }
}
