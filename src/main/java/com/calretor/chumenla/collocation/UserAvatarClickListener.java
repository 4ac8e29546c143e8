/*
 * Handles a tap on a row's avatar. With a network connection, it opens UserinfoActivity with the
 * topic's forum id as "personid" and topicType "0"; without one, it shows a network-unavailable
 * toast. It behaves the same as UserNameClickListener.
 */
package com.calretor.chumenla.collocation;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.activity.UserinfoActivity;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.NetworkUtils;

class UserAvatarClickListener implements View.OnClickListener {
    final TopicListFragment owner;
    private final TopicListInfo topic;

    UserAvatarClickListener(TopicListFragment owner, TopicListInfo topic) {
        this.owner = owner;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(owner.activity)) {
            Intent intent = new Intent(owner.activity, UserinfoActivity.class);
            // The topic's forum id is what the profile screen receives as the person to show.
            intent.putExtra("personid", topic.getForumId());
            intent.putExtra("topicType", "0");
            owner.activity.startActivity(intent);
        } else {
            CommonUtils.showToastRes(owner.activity, R.string.networkstatus_false);
        }
    }
}
