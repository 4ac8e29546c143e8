/*
 * Finishes UserAttentionActivity when its close view is clicked.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class UserAttentionCloseListener implements android.view.View.OnClickListener {
    final UserAttentionActivity activity;

    UserAttentionCloseListener(UserAttentionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        activity.finish();
    }
}
