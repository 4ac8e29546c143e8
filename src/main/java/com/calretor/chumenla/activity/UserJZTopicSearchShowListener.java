/*
 * Makes UserJZTopicListActivity's search button visible when the view that reveals it is clicked.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class UserJZTopicSearchShowListener implements android.view.View.OnClickListener {

    final UserJZTopicListActivity activity;

    UserJZTopicSearchShowListener(UserJZTopicListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.searchButton.setVisibility(View.VISIBLE);
    }
}
