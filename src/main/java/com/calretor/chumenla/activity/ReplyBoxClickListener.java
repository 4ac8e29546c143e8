/*
 * Click handler that opens the reply input for the topic itself, passing no quoted content and
 * reply target 0 to showReplyTo.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class ReplyBoxClickListener implements View.OnClickListener {
    final JZTopicDetailActivity activity;

    ReplyBoxClickListener(JZTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showReplyTo(null, 0);
    }
}
