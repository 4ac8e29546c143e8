/*
 * Loads the topic for the calendar's current dateKey off the UI thread. onPreExecute shows a
 * loading dialog, and loadData queries ServerApi.getTopicDetail with the stored user id and type
 * "6". handleLoadResult then dismisses the dialog and shows either the topic list or the empty
 * view.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class CalendarLoadListTask extends AsyncTask
{
    final CalendarActivity activity;
    
    CalendarLoadListTask(CalendarActivity calendaractivity)
    {
        super();
        activity = calendaractivity;
    }
    
    protected Integer loadData(String parameters[])
    {
        // A missing UserID in the "userinfo" preferences is sent as "0".
        int personId = activity.context.getSharedPreferences("userinfo", 0).getInt("UserID", 0);
        activity.topicListInfo = ServerApi.getTopicDetail(activity.context,
        		new StringBuilder(String.valueOf(personId)).toString(), activity.dateKey, "6");
        return ServerApi.resultCode;
    }
    
    protected void handleLoadResult(Integer result)
    {
        CommonUtils.dismissDialog(activity.loadingDialog);
        // Only result code 1 counts as success; every other code, including errors, falls through
        // to the empty view.
        switch(result)
        {
        default:
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.scrollView.setVisibility(View.GONE);
            return;
        case 1:
            activity.showTopicList();
            break;
        }
    }
    
    @Override
    protected Object doInBackground(Object aobj[])
    {
        return loadData((String[]) aobj);
    }
    
    @Override
    protected void onPostExecute(Object obj)
    {
        handleLoadResult((Integer) obj);
    }
    
    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.loadingDialog = CommonUtils.createLoadingDialog((Context) activity.context);
    }
}
