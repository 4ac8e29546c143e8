/*
 * Fetches the users who liked a topic and shows them in the activity's horizontal user list,
 * hiding the list when there are none or the request fails. The background step stores the fetched
 * list on the activity and returns the status from ServerApi.resultCode. onPostExecute then builds
 * the adapter from that stored list.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;
import android.view.View;

import com.calretor.chumenla.adapter.HorizontalUserAdapter;
import com.calretor.chumenla.api.ServerApi;

class LoadHotRepliesTask extends AsyncTask {
    final JZTopicDetailActivity activity;

    LoadHotRepliesTask(JZTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadHotReplies((Integer[]) ((Integer[]) params));
    }

    @Override
    protected void onPostExecute(Object result) {
        Integer r = (Integer) result;
        showHotReplies(r);
    }

    /**
     * Load the users who liked the topic
     */
    protected Integer loadHotReplies(Integer ... params) {
        // Arguments are topic id then page index, and the activity's current user id is inserted
        // between them. The status is taken from the static ServerApi.resultCode right after the
        // fetch, not from the call's return value.
        activity.resultList = ServerApi.getTopicCollectUsers(activity.context,
                params[0], activity.currentUserId, params[1]);
        return ServerApi.resultCode;
    }

    /**
     * Show the users who liked the topic
     */
    protected void showHotReplies(Integer errorCode) {
        switch (errorCode) {
            case 1:
                // Code 1 with a null or empty list is handled like a failure: the strip is hidden
                // rather than shown empty.
                if (activity.resultList != null && activity.resultList.size() > 0) {
                    activity.userListView.setVisibility(View.VISIBLE);
                    activity.userAdapter = new HorizontalUserAdapter(activity,
                            activity.resultList,
                            activity.topicId,
                            4);
                    activity.userListView.setAdapter(activity.userAdapter);
                } else {
                    activity.userListView.setVisibility(View.GONE);
                }
                break;
            default:
                activity.userListView.setVisibility(View.GONE);
                break;
        }
    }
}
