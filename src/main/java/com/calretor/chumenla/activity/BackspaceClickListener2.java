/*
 * Click handler that deletes one character from the reply field by dispatching a synthetic delete
 * key-down event to it, as a backspace key would.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;

class BackspaceClickListener2 implements View.OnClickListener {
    final JZTopicDetailActivity activity;

    BackspaceClickListener2(JZTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0,
                0, 0, 0, 6);
        activity.replyContent.dispatchKeyEvent(event);
    }
}
