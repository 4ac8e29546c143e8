/*
 * Jumps the calendar back to today. It resets both offsets, parses year, month and day from the
 * activity's today string, and builds a new adapter and plan load. The new grid is then swapped in
 * with an animation chosen from where the calendar was.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.calretor.chumenla.R;
import com.calretor.chumenla.calendar.CalendarAdapter;

class CalendarTodayListener implements android.view.View.OnClickListener
{
    final CalendarActivity activity;
    
    CalendarTodayListener(CalendarActivity calendaractivity)
    {
        super();
        activity = calendaractivity;
    }
    
    @Override
    public void onClick(View view)
    {
        // The old offsets are saved before the reset, because they decide the animation direction
        // below.
        int oldMonthOffset = activity.monthOffset;
        int oldPageOffset = activity.pageOffset;
        activity.monthOffset = 0;
        activity.pageOffset = 0;
        activity.prepareCalendarView();
        // today must be three numeric parts separated by dashes, or parseInt throws.
        activity.year = Integer.parseInt(activity.today.split("-")[0]);
        activity.month = Integer.parseInt(activity.today.split("-")[1]);
        activity.day = Integer.parseInt(activity.today.split("-")[2]);
        activity.calendarAdapter = new CalendarAdapter(activity.context, activity.monthOffset, activity.pageOffset, activity.year, activity.month, activity.day);
        (new CalendarLoadMonthTask(activity)).execute(new String[0]);
        activity.gridView.setAdapter(activity.calendarAdapter);
        activity.setupCalendarLayout(activity.calendarLayout);
        activity.flipper.addView(activity.gridView, 1);
        // When both old offsets are 0, clearAnimation runs and neither showNext nor showPrevious
        // is called. Any positive page offset, or a zero page offset with a positive month offset
        // (for example month 2, page 0), uses the push_right pair with showNext. Any other case,
        // such as month -1 with page 0, uses push_left with showPrevious.
        if(oldMonthOffset == 0 && oldPageOffset == 0)
        {
            activity.flipper.clearAnimation();
        }
        else
        if(oldPageOffset == 0 && oldMonthOffset > 0 || oldPageOffset > 0)
        {
            activity.flipper.setInAnimation(AnimationUtils.loadAnimation(activity.context, R.anim.push_right_in));
            activity.flipper.setOutAnimation(AnimationUtils.loadAnimation(activity.context, R.anim.push_right_out));
            activity.flipper.showNext();
        }
        else
        {
            activity.flipper.setInAnimation(AnimationUtils.loadAnimation(activity.context, R.anim.push_left_in));
            activity.flipper.setOutAnimation(AnimationUtils.loadAnimation(activity.context, R.anim.push_left_out));
            activity.flipper.showPrevious();
        }
        activity.flipper.removeViewAt(0);
        
    }
}
