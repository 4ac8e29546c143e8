/*
 * Opens CommonCollocationActivity for the detail screen's topic on click. It passes topic type
 * "2", the activity id, the activity's loadCount and the topic's cover URL as extras.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class AcDetailTopicListener implements android.view.View.OnClickListener
{
    final AcDetailActivity activity;
    
    AcDetailTopicListener(AcDetailActivity acdetailactivity)
    {
        super();
        activity = acdetailactivity;
    }
    
    @Override
    public void onClick(View view)
    {
        // Every extra is read from the activity at click time, so the intent carries the
        // activity's current values.
        Intent intent = new Intent(activity.context, CommonCollocationActivity.class);
        intent.putExtra("topicType", "2");
        intent.putExtra("TopicID", activity.activityId);
        intent.putExtra("TypeID", activity.loadCount);
        intent.putExtra("ActivityTitle", activity.topicInfo.getCoverUrl());
        activity.startActivity(intent);
    }
}
