/*
 * Opens the profile screen of a topic's author when the view is clicked, passing the item's forum
 * id as "personid" and the activity's topicType. With no network it only shows a toast. Unlike
 * AuthorClickListener, it starts the screen through the activity itself rather than its context
 * field.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.NetworkUtils;

class ProfileClickListener implements View.OnClickListener {
    
    final CommonCollocationActivity activity;
    private final TopicListInfo info;
    
    ProfileClickListener(CommonCollocationActivity activity, TopicListInfo info) {
        this.activity = activity;
        this.info = info;
    }
    
    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable(activity.context)) {
            Intent intent = new Intent(activity.context, UserinfoActivity.class);
            intent.putExtra("personid", info.getForumId());
            intent.putExtra("topicType", activity.topicType);
            activity.startActivity(intent);
        } else {
            CommonUtils.showToastRes(activity.context, R.string.networkstatus_false);
        }
    }
}
