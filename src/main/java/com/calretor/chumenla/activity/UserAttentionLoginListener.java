/*
 * Opens LoginActivity from UserAttentionActivity for a result; the result returns to the activity
 * with request code 107.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class UserAttentionLoginListener implements android.view.View.OnClickListener {
    final UserAttentionActivity activity;

    UserAttentionLoginListener(UserAttentionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        Intent intent = new Intent();
        intent.setClass(activity.context, LoginActivity.class);
        activity.startActivityForResult(intent, 107);
    }
}
