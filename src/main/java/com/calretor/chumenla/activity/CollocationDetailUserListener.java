/*
 * Opens the profile screen for the topic's author, passing the topic's forum id as "personid" and
 * the current topic type. Without a network connection, it only shows a toast.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.NetworkUtils;

class CollocationDetailUserListener implements android.view.View.OnClickListener
{
    final CollocationDetailActivity activity;
    
    CollocationDetailUserListener(CollocationDetailActivity collocationdetailactivity)
    {
        super();
        activity = collocationdetailactivity;
    }
    
    @Override
    public void onClick(View view)
    {
        // Network availability is checked again on every click.
        if(NetworkUtils.isNetworkAvailable(activity.context))
        {
            Intent intent = new Intent(activity.context, UserinfoActivity.class);
            intent.putExtra("personid", activity.topicInfo.getForumId());
            intent.putExtra("topicType", activity.topicType);
            activity.startActivity(intent);
        }
        else
        {
            CommonUtils.showToastRes(activity.context, R.string.networkstatus_false);
        }
    }
}
