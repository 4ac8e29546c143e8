/*
 * Fetches the activity's picture topics on a worker thread, then on the UI thread shows the image
 * grid with a new adapter when the server result code is 1.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;
import android.view.View;

import com.calretor.chumenla.adapter.TopicAdapter;
import com.calretor.chumenla.api.ServerApi;

class LoadTopicsTask2 extends AsyncTask {
    final AcDetailActivity activity;

    protected Integer loadTopics(Integer... params) {
        // Runs off the UI thread and replaces topicList; the returned code is ServerApi's static
        // resultCode as left by this call.
        activity.topicList = ServerApi.getActivityPics(activity.activityId,
                activity.loadCount);
        return Integer.valueOf(ServerApi.resultCode);
    }

    protected void showTopics(Integer integer) {
        switch (integer.intValue()) {
        // Any code other than 1 leaves the image layout and grid as they were.
        default:
            return;

        case 1:
            activity.imageLayout.setVisibility(View.VISIBLE);
            activity.topicPicAdapter = new TopicAdapter(activity.context,
                    activity.topicList);
            activity.imageGrid.setAdapter(activity.topicPicAdapter);
            break;
        }
    }

    protected Object doInBackground(Object[] params) {
        return loadTopics();
    }

    protected void onPostExecute(Object obj) {
        showTopics((Integer) obj);
    }

    LoadTopicsTask2(AcDetailActivity acdetailactivity) {
        super();
        activity = acdetailactivity;
    }
}
