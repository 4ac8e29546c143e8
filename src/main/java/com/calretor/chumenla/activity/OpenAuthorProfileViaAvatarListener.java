/*
 * Opens the author's profile from a second view with the same checks and extras as
 * OpenAuthorProfileListener: a network check first, then the profile screen started with the
 * person id and topic type.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.NetworkUtils;

class OpenAuthorProfileViaAvatarListener implements View.OnClickListener {
    final JZTopicDetailActivity activity;

    OpenAuthorProfileViaAvatarListener(JZTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a connection no screen is started, and only the toast appears.
        if (NetworkUtils.isNetworkAvailable(activity.context)) {
            Intent it = new Intent(activity.context, UserinfoActivity.class);
            it.putExtra("personid", activity.topicInfo.getForumId());
            it.putExtra("topicType", activity.topicType);
            activity.startActivity(it);
        } else {
            CommonUtils.showToastRes(activity.context, R.string.networkstatus_false);
        }
    }
}
