/*
 * Reloads UserAttentionActivity's list from the start by queuing a UserAttentionLoadRunnable on
 * the activity's executor.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class UserAttentionRefreshListener implements android.view.View.OnClickListener {
    final UserAttentionActivity activity;

    UserAttentionRefreshListener(UserAttentionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        // Must be reset before submitting, so the runnable asks for page 0 and the handler builds
        // a fresh adapter.
        activity.pageIndex = 0;
        activity.executor.submit(new UserAttentionLoadRunnable(activity));
    }
}
