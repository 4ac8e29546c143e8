/*
 * Handles a tap on a row's image in CollocationFragment: with no network it shows a toast,
 * otherwise it records the row and runs DetailOpenTask with the user id, topic id and 0.
 */
package com.calretor.chumenla.collocation;

import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.NetworkUtils;

class LikeClickListener2 implements View.OnClickListener {
    final CollocationFragment fragment;
    private final int position;
    private final TopicListInfo info;

    LikeClickListener2(CollocationFragment fragment, int position, TopicListInfo info) {
        this.fragment = fragment;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(this.fragment.activity)) {
            CommonUtils.showToastRes(this.fragment.activity,
                    R.string.networkstatus_false);
            return;
        }
        this.fragment.position = this.position;
        // Uses the TopicListInfo captured at bind time, not a fresh read of the list.
        new DetailOpenTask(this.fragment).execute(new String[]{
                String.valueOf(this.fragment.userId),
                String.valueOf(this.info.getTopicId()), "0"});

    }
}
