/*
 * Handles a tap on a calendar day. It selects the date, then either shows the empty view or starts
 * loading that day's topic.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.widget.AdapterView;

class CalendarItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final CalendarActivity activity;
    
    CalendarItemClickListener(CalendarActivity calendaractivity)
    {
        super();
        activity = calendaractivity;
    }
    
    @Override
    public void onItemClick(AdapterView arg0, View view, int position, long id)
    {
        // Only cells from getStartOffset to getLastDayIndex react; taps on any other cell are
        // ignored.
        if(position >= activity.calendarAdapter.getStartOffset()
        		&& position <= activity.calendarAdapter.getLastDayIndex())
        {
            // The day is the label text before the first dot, so a label "12.a" gives "12".
            String selectedDay = activity.calendarAdapter.getItemLabel(position).split("\\.")[0];
            int selectedYear = activity.calendarAdapter.getLunarDayCode();
            int selectedMonth = activity.calendarAdapter.getLunarMonthCode();
            // The year comes from getLunarDayCode and the month from getLunarMonthCode, and the
            // parts are not zero-padded.
            activity.selectedDate = (new StringBuilder(String.valueOf(selectedYear))).append("-").append(selectedMonth).append("-").append(selectedDay).toString();
            activity.calendarAdapter.setSelectedDate(selectedYear, selectedMonth, Integer.parseInt(selectedDay));
            activity.calendarAdapter.notifyDataSetChanged();
            // An empty key from buildDateKey means there is nothing to load, so the list adapter
            // is cleared and the empty view is shown.
            activity.dateKey = activity.buildDateKey();
            if("".equals(activity.dateKey))
            {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.scrollView.setVisibility(View.GONE);
                activity.scrollView.scrollTo(0, 0);
                activity.listView.setAdapter(null);
                return;
            }
            activity.emptyView.setVisibility(View.GONE);
            activity.scrollView.setVisibility(View.GONE);
            // The scroll view stays hidden while CalendarLoadListTask runs, and its result decides
            // what becomes visible.
            activity.scrollView.scrollTo(0, 0);
            (new CalendarLoadListTask(activity)).execute(new String[0]);
        }
        
    }
}
