/*
 * Moves the calendar forward one month. It builds a CalendarAdapter for the incremented
 * monthOffset, starts loading that month's plan days, and swaps in the grid with the push_left
 * animations.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.calretor.chumenla.R;
import com.calretor.chumenla.calendar.CalendarAdapter;

class CalendarNextMonthListener implements android.view.View.OnClickListener
{
    final CalendarActivity activity;
    
    CalendarNextMonthListener(CalendarActivity calendaractivity)
    {
        super();
        activity = calendaractivity;
    }
    
    @Override
    public void onClick(View v)
    {
        activity.prepareCalendarView();
        activity.monthOffset = activity.monthOffset + 1;
        activity.calendarAdapter = new CalendarAdapter(activity.context, activity.monthOffset, activity.pageOffset, activity.year, activity.month, activity.day);
        (new CalendarLoadMonthTask(activity)).execute(new String[0]);
        activity.gridView.setAdapter(activity.calendarAdapter);
        activity.setupCalendarLayout(activity.calendarLayout);
        // The grid is added at index 1 and shown with showNext, then the view at index 0 is
        // removed.
        activity.flipper.addView(activity.gridView, 1);
        activity.flipper.setInAnimation(AnimationUtils.loadAnimation(activity.context, R.anim.push_left_in));
        activity.flipper.setOutAnimation(AnimationUtils.loadAnimation(activity.context, R.anim.push_left_out));
        activity.flipper.showNext();
        activity.flipper.removeViewAt(0);
        
    }
}
