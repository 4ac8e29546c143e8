/*
 * Deletes a topic on the server off the main thread and reports the outcome as a toast.
 * doInBackground passes its string arguments to deleteTopic, and the integer code reaches
 * showDeleteResult on the UI thread through onPostExecute. Arguments must be given in the order
 * user id, password, topic id.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class DeleteTopicTask extends AsyncTask {
    final JZTopicDetailActivity activity;

    DeleteTopicTask(JZTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return deleteTopic((String[]) ((String[]) params));
    }

    @Override
    protected void onPostExecute(Object result) {
        Integer r = (Integer) result;
        showDeleteResult(r);
    }

    /**
     * Delete topic
     */
    protected Integer deleteTopic(String ... params) {
        // Indexes 0 to 2 are forwarded unchanged, so fewer than three arguments throw an index
        // exception here on the worker thread.
        return ServerApi.deleteTopic(params[0], params[1], params[2]);
    }

    /**
     * Show delete result
     */
    protected void showDeleteResult(Integer errorCode) {
        switch (errorCode) {
            // Only code 1 closes the detail screen. Every other code leaves it open and shows a
            // message, and any code not listed is reported as a connection error.
            case 1:
                CommonUtils.showToastRes(activity.context, R.string.delect_sussess);
                activity.finish();
                break;
            case 0:
                CommonUtils.showToastRes(activity.context, R.string.delect_fail);
                break;
            case -1:
                CommonUtils.showToastRes(activity.context, R.string.params_error);
                break;
            case -2:
                CommonUtils.showToastRes(activity.context, R.string.pwd_error);
                break;
            case -3:
                CommonUtils.showToastRes(activity.context, R.string.not_user);
                break;
            default:
                CommonUtils.showToastRes(activity.context, R.string.connct_error);
                break;
        }
    }
}
