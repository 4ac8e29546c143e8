/*
 * Opens CollocationDetailActivity for the topic loaded for the selected day. It passes topic type
 * "0" and uses request code 102 for the returned result.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class CalendarCollocationListener implements android.view.View.OnClickListener
{
    final CalendarActivity activity;
    
    CalendarCollocationListener(CalendarActivity calendaractivity)
    {
        super();
        activity = calendaractivity;
    }
    
    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity.context, CollocationDetailActivity.class);
        intent.putExtra("mTopicListInfo", activity.topicListInfo);
        intent.putExtra("topicType", "0");
        activity.startActivityForResult(intent, 102);
    }
}
