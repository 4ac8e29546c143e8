/*
 * Treats a click as the Back key, by passing a key-down event with KEYCODE_BACK (4) to the
 * calendar's onKeyDown.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;

class CalendarBackListener implements android.view.View.OnClickListener
{
    final CalendarActivity activity;
    
    CalendarBackListener(CalendarActivity calendaractivity)
    {
        super();
        activity = calendaractivity;
    }
    
    @Override
    public void onClick(View view)
    {
        KeyEvent keyevent = new KeyEvent(0, 4);
        activity.onKeyDown(4, keyevent);
    }
}
