/*
 * Applies the result of a brand discussion page load on the UI thread. BrandDiscussLoadRunnable
 * stores the fetched items on the activity and sends ServerApi.resultCode as message.what. This
 * handler dismisses the loading dialog, then either fills or extends the list, or rolls back the
 * page counter and shows a toast. Rolling back the page on failure keeps the next load-more
 * request on the page that failed.
 */
package com.calretor.chumenla.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.TopicListAdapter2;
import com.calretor.chumenla.util.CommonUtils;

@SuppressLint("HandlerLeak")
class BrandDiscussHandler extends Handler
{
    final BrandDiscussActivity activity;
    
    BrandDiscussHandler(BrandDiscussActivity branddiscussactivity)
    {
        super();
        activity = branddiscussactivity;
    }
    
    @Override
    public void handleMessage(Message message)
    {
        // Runs for every result code, so the dialog never outlives a response.
        CommonUtils.dismissDialog(activity.loadingDialog);
        activity.errorView.setVisibility(View.GONE);
        switch(message.what)
        {
        // Codes -1 and 0 share the rollback. A failed page 2 goes back to 1, so the next load-more
        // asks for page 2 again, while page 0 stays at 0.
        case -1:
            if(activity.page > 0)
                activity.page--;
            CommonUtils.showToastRes(activity.context, R.string.parameter_error);
            activity.listView.stopRefresh();
            activity.listView.stopLoadMore();
            break;
        case 0:
            if(activity.page > 0)
                activity.page--;
            CommonUtils.showToastRes(activity.context, R.string.not_data);
            activity.listView.stopRefresh();
            activity.listView.stopLoadMore();
            break;
        case 1:
            activity.listView.setVisibility(View.VISIBLE);
            activity.errorView.setVisibility(View.GONE);
            // The activity itself receives the list's refresh and load-more callbacks.
            activity.listView.setXListViewListener(activity);
            // Page 0 builds a fresh adapter over activity.items; later pages are appended to it.
            if(activity.page == 0) {
                activity.adapter = new TopicListAdapter2(activity.context, activity.items);
                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.adapter.addItems(activity.items);
                activity.adapter.notifyDataSetChanged();
            }
            // Both refresh and load-more are stopped, because nothing in the message says which
            // one started this load.
            activity.listView.stopRefresh();
            activity.listView.stopLoadMore();
            break;
        default:
            // Unknown codes are treated as connection errors. A later page keeps the loaded rows;
            // page 0 swaps the list for the error view.
            if(activity.page > 0) {
                activity.page--;
                activity.listView.stopLoadMore();
            } else {
                activity.errorView.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
            }
            CommonUtils.showToastRes(activity.context, R.string.connct_error);
            break;
        }
    }
}
