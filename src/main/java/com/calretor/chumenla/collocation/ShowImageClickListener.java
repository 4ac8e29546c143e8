/*
 * Handles a tap on a row's image. With a network connection, it records the row position and
 * starts TopicDetailTask for the topic; without one, it shows a network-unavailable toast.
 */
package com.calretor.chumenla.collocation;

import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.NetworkUtils;

class ShowImageClickListener implements View.OnClickListener {
    final TopicListFragment owner;
    private final int position;
    private final TopicListInfo topic;

    ShowImageClickListener(TopicListFragment owner, int position, TopicListInfo topic) {
        this.owner = owner;
        this.position = position;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(owner.activity)) {
            // TopicDetailTask finds, updates or removes the row through clickedPosition, so the
            // position is set first.
            owner.clickedPosition = position;
            // The params are the user id, the topic id and "0", passed in that order to
            // ServerApi.getTopicDetail.
            new TopicDetailTask(owner)
                .execute(new String[] {
                    String.valueOf(owner.userId),
                    String.valueOf(topic.getTopicId()),
                    "0",
                });
        } else {
            CommonUtils.showToastRes(owner.activity, R.string.networkstatus_false);
        }
    }
}
