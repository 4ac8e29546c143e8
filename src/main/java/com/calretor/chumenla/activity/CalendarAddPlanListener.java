/*
 * Opens AddPlanActivity for the calendar's selected date. Request code 101 lets the calendar tell
 * this result apart when it returns.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class CalendarAddPlanListener implements android.view.View.OnClickListener
{
    final CalendarActivity activity;
    
    CalendarAddPlanListener(CalendarActivity calendaractivity)
    {
        super();
        activity = calendaractivity;
    }
    
    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, AddPlanActivity.class);
        intent.putExtra("selectedDate", activity.selectedDate);
        activity.startActivityForResult(intent, 101);
    }
}
