/*
 * Sends client info to the server off the UI thread and stores the advID it returns. The seven
 * strings given to execute go to ServerApi.setClientInfo in order. onPostExecute then updates the
 * activity's advId and the "advID" preference, and may ask CollocationFragment to reload topics.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.collocation.CollocationFragment;

class BaseActivityAdTask extends AsyncTask
{
    final BaseActivity activity;
    
    BaseActivityAdTask(BaseActivity activityBase)
    {
        super();
        activity = activityBase;
    }
    
    /**
     * Needs at least seven parameters; fewer throw ArrayIndexOutOfBoundsException on the
     * background thread.
     */
    protected Integer requestAdId(String parameters[])
    {
        return ServerApi.setClientInfo(parameters[0], parameters[1], parameters[2], parameters[3],parameters[4], parameters[5], parameters[6]);
    }
    
    protected void applyAdId(Integer i)
    {
        if(i.intValue() >= 1000)
            activity.advId = i.intValue();
        // Example: a stored 1005, a new 1010 and debugMode true reload the topics. A stored 0, or
        // debugMode false, only sets debugMode to true.
        int j = ((BaseActivity)activity).prefs.getInt("advID", 0);
        // Reload the topics when the stored advID differs from the new one
        if(j == 0 || j == activity.advId || !AppSettings.debugMode)
        {
            AppSettings.debugMode = true;
        }
        else
        {
            CollocationFragment.getInstance().requestTopics();
        }
        ((BaseActivity)activity).prefs.edit().putInt("advID", activity.advId).commit();
        super.onPostExecute(i);
    }
    
    @Override
    protected Object doInBackground(Object aobj[])
    {
        return requestAdId((String[]) aobj);
    }
    
    @Override
    protected void onPostExecute(Object obj)
    {
        applyAdId((Integer) obj);
    }
}
