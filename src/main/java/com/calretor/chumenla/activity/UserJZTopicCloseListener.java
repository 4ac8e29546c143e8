/*
 * Finishes UserJZTopicListActivity when its close view is clicked.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class UserJZTopicCloseListener implements android.view.View.OnClickListener {

    final UserJZTopicListActivity activity;

    UserJZTopicCloseListener(UserJZTopicListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
