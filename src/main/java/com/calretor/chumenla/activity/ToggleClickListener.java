/*
 * Click handler whose only effect is to reset the reply input through the owning activity's
 * resetReplyInput.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final AcDetailActivity activity;

    ToggleClickListener(AcDetailActivity acdetailactivity) {
        super();
        activity = acdetailactivity;
    }

    public void onClick(View view) {
        activity.resetReplyInput();
    }
}
