/*
 * Sends a tap either to the login screen or to topic creation, depending on the user id read from
 * preferences on each click.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class AddTopicClickListener implements View.OnClickListener {
    final AcDetailActivity activity;

    AddTopicClickListener(AcDetailActivity acdetailactivity) {
        super();
        activity = acdetailactivity;
    }

    public void onClick(View view) {
        activity.userId = activity.prefs.getInt("UserID", 0);
        Intent intent = new Intent();
        // A stored id of 0 means nobody is logged in, so login starts for result with request code
        // 101 and no topic screen opens.
        if (activity.userId == 0) {
            intent.setClass(activity.context, LoginActivity.class);
            activity.startActivityForResult(intent, 101);
            return;
        } else {
            intent.setClass(activity.context, AddTopicActivity.class);
            // The new topic screen receives the activity's id under "topicID" and the topic info's
            // cover URL under "activityTitle".
            intent.putExtra("topicID", activity.activityId);
            intent.putExtra("activityTitle", activity.topicInfo.getCoverUrl());
            activity.startActivity(intent);
            return;
        }
    }
}
