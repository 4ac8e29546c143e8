/*
 * Opens UserinfoActivity for the row's author when the avatar is tapped, passing getForumId as
 * personid and topicType 0; with no network it shows a toast instead.
 */
package com.calretor.chumenla.collocation;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.activity.UserinfoActivity;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.NetworkUtils;

class UserInfoClickListener implements View.OnClickListener {
    final CollocationFragment fragment;
    private final TopicListInfo info;

    UserInfoClickListener(CollocationFragment fragment, TopicListInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The TopicListInfo is the one captured when the row was bound; bindItem makes a new
        // listener on every bind, so a reused row view gets its new row's info.
        if (NetworkUtils.isNetworkAvailable(this.fragment.activity)) {
            Intent intent = new Intent(this.fragment.activity, UserinfoActivity.class);
            intent.putExtra("personid", info.getForumId());
            intent.putExtra("topicType", "0");
            this.fragment.activity.startActivity(intent);
        } else {
            CommonUtils.showToastRes(this.fragment.activity,
                    R.string.networkstatus_false);
        }
    }
}
