/*
 * Passes touch events on the attached view to the calendar's gesture detector, and reports them as
 * consumed exactly when the detector does.
 */
package com.calretor.chumenla.activity;

import android.view.MotionEvent;
import android.view.View;

class CalendarTouchListener implements android.view.View.OnTouchListener
{
    final CalendarActivity activity;
    
    CalendarTouchListener(CalendarActivity calendaractivity)
    {
        super();
        activity = calendaractivity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
