/*
 * Fetches one page of discussions for the activity's brand on a worker thread and stores them in
 * activity.items. It then posts the server's result code to the activity's handler, which updates
 * the UI.
 */
package com.calretor.chumenla.activity;

import android.os.Message;

import com.calretor.chumenla.api.ServerApi;

class BrandDiscussLoadRunnable implements Runnable
{
    final BrandDiscussActivity activity;
    
    BrandDiscussLoadRunnable(BrandDiscussActivity branddiscussactivity)
    {
        super();
        activity = branddiscussactivity;
    }
    
    @Override
    public void run()
    {
        activity.items = ServerApi.getBrandDis(activity.context, activity.brandId, activity.page);
        Message message = activity.handler.obtainMessage();
        message.what = ServerApi.resultCode;
        activity.handler.sendMessage(message);
    }
}
