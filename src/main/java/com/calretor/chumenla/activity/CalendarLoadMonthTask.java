/*
 * Fetches the days that have plans in the month the calendar shows, and marks them in the adapter.
 * The grid is disabled from onPreExecute until handleMonthResult, so day taps are ignored while
 * the month loads. If pendingRefresh is set, a successful load also rebuilds dateKey and starts
 * CalendarLoadListTask, or shows the empty view when the key is empty.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;
import android.view.View;

import com.calretor.chumenla.api.ServerApi;

class CalendarLoadMonthTask extends AsyncTask
{
    final CalendarActivity activity;
    
    CalendarLoadMonthTask(CalendarActivity calendaractivity)
    {
        super();
        activity = calendaractivity;
    }
    
    protected Integer loadMonth(String parameters[])
    {
        int UserId = activity.context
        		.getSharedPreferences("userinfo", 0).getInt("UserID", 0);
        int month = activity.calendarAdapter.getLunarMonthCode();
        String s;
        // The month is zero-padded to two digits: month 3 becomes "03" and month 11 stays "11".
        // The part before the dash comes from getLunarDayCode.
        if(month < 10)
            s = (new StringBuilder("0")).append(month).toString();
        else
            s = (new StringBuilder(String.valueOf(month))).toString();
        activity.planDays = ServerApi.getUserPlan(UserId, 
        		(new StringBuilder(String.valueOf(activity.calendarAdapter.getLunarDayCode()))).append("-")
        				.append(s).toString());
        return ServerApi.resultCode;
    }
    
    protected void handleMonthResult(Integer result)
    {
        activity.gridView.setEnabled(true);
        // Any code other than 1 returns before the pendingRefresh check, so the flag stays set
        // until a later successful load.
        switch(result)
        {
        default:
            return;
        case 1:
            activity.calendarAdapter.setPlanDays(activity.planDays);
            break;
        }
        // The flag is cleared before the list load starts, so one request leads to only one list
        // reload.
        if(activity.pendingRefresh)
        {
            activity.pendingRefresh = false;
            activity.dateKey = activity.buildDateKey();
            if("".equals(activity.dateKey))
            {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.scrollView.setVisibility(View.GONE);
                activity.listView.setAdapter(null);
            }
            else
            {
                activity.emptyView.setVisibility(View.GONE);
                activity.scrollView.setVisibility(View.GONE);
                (new CalendarLoadListTask(activity)).execute(new String[0]);
            }
        }
    }
    
    @Override
    protected Object doInBackground(Object aobj[])
    {
        return loadMonth((String[]) aobj);
    }
    
    @Override
    protected void onPostExecute(Object obj)
    {
        handleMonthResult((Integer) obj);
    }
    
    @Override
    protected void onPreExecute()
    {
        activity.gridView.setEnabled(false);
        super.onPreExecute();
    }
}
