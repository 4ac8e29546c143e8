/*
 * Works like UserInfoClickListener but on the author name: opens UserinfoActivity with getForumId
 * as personid and topicType 0 when a network is available, else shows a toast.
 */
package com.calretor.chumenla.collocation;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.activity.UserinfoActivity;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.NetworkUtils;

class UserNameClickListener2 implements View.OnClickListener {
    final CollocationFragment fragment;
    private final TopicListInfo info;

    UserNameClickListener2(CollocationFragment fragment, TopicListInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(this.fragment.activity)) {
            Intent intent = new Intent(this.fragment.activity, UserinfoActivity.class);
            // Uses the same extra keys and values as UserInfoClickListener, so both taps open the
            // same profile.
            intent.putExtra("personid", info.getForumId());
            intent.putExtra("topicType", "0");
            this.fragment.activity.startActivity(intent);
        } else {
            CommonUtils.showToastRes(this.fragment.activity,
                    R.string.networkstatus_false);
        }
    }
}
