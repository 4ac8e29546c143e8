/*
 * Click handler whose only effect is to call resetReplyState on the topic detail activity.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class TopicRefreshListener implements View.OnClickListener {
    final JZTopicDetailActivity activity;

    TopicRefreshListener(JZTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetReplyState();
    }
}
