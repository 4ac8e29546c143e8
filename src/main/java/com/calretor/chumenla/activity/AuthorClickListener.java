/*
 * Opens the profile screen of a topic's author when its view is clicked, or only shows a
 * no-network toast when no connection is available. The bound item's forum id is passed as
 * "personid", together with the activity's current topicType.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.NetworkUtils;

class AuthorClickListener implements View.OnClickListener {
    
    final CommonCollocationActivity activity;
    private final TopicListInfo info;
    
    AuthorClickListener(CommonCollocationActivity activity, TopicListInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable(activity.context)) {
            Intent intent = new Intent(activity.context, UserinfoActivity.class);
            intent.putExtra("personid", info.getForumId());
            intent.putExtra("topicType", activity.topicType);
            activity.context.startActivity(intent);
        } else {
            CommonUtils.showToastRes(activity.context, R.string.networkstatus_false);
        }
    }
}
