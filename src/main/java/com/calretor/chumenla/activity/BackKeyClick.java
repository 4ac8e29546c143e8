/*
 * Handles the add-wardrobe screen's back button by feeding a synthetic back-key press to
 * activity.onKeyDown, so it behaves like the hardware back key.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;

class BackKeyClick implements View.OnClickListener {
    final AddWardrobeActivity activity;

    BackKeyClick(AddWardrobeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {

        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_BACK);
        this.activity.onKeyDown(KeyEvent.KEYCODE_BACK, event);
    }
}
