/*
 * Loads one page of replies for a topic in the background and appends it on the UI thread to the
 * activity's accumulated reply list. Arguments are topic id and page index; the page is kept in
 * pathList and the status comes from ServerApi.resultCode. showReplies then decides, by status and
 * page index, whether to append, roll back the page index, or show an empty or error state.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.ReplyListAdapter;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.view.pulltorefresh.RefreshMode;

class LoadRepliesTask extends AsyncTask {
    final JZTopicDetailActivity activity;

    LoadRepliesTask(JZTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadReplies((Integer[]) ((Integer[]) params));
    }

    @Override
    protected void onPostExecute(Object result) {
        Integer r = (Integer) result;
        showReplies(r);
    }

    /**
     * Load a page of replies
     */
    protected Integer loadReplies(Integer ... params) {
        activity.pathList = ServerApi.getTopicReplies(activity.context, params[0], params[1]);
        return ServerApi.resultCode;
    }

    /**
     * Show the loaded replies
     */
    protected void showReplies(Integer errorCode) {
        // Called before the switch so the refresh indicator stops on every outcome, errors
        // included.
        activity.refreshScrollView.onRefreshComplete();
        switch (errorCode) {
            case 1:
                if (activity.pathList != null && activity.pathList.size() > 0) {
                    // A page with fewer than 20 items is treated as the last one and disables
                    // further pulling. For example, 13 replies set DISABLED, while 20 keep
                    // PULL_FROM_END so another page can be requested.
                    if (activity.pathList.size() < 20) {
                        activity.refreshScrollView.setMode(RefreshMode.DISABLED);
                    } else {
                        activity.refreshScrollView.setMode(RefreshMode.PULL_FROM_END);
                    }
                    activity.selectedList.addAll(activity.pathList);
                    activity.loadStateView.hideLoading();
                    activity.commentListView.setVisibility(View.VISIBLE);
                    // Each page sets a new adapter over the whole accumulated list, so the view is
                    // rebuilt from all loaded replies.
                    activity.adapter = new ReplyListAdapter(activity, activity.selectedList);
                    activity.commentListView.setAdapter(activity.adapter);
                } else if (activity.pageIndex > 0) {
                    activity.pageIndex--;
                    CommonUtils.showToastRes(activity.context, R.string.data_over);
                } else {
                    activity.commentListView.setVisibility(View.GONE);
                    activity.loadStateView.showEmpty();
                }
                break;
            case 0:
                if (activity.pageIndex > 0) {
                    activity.pageIndex--;
                    CommonUtils.showToastRes(activity.context, R.string.data_over);
                } else {
                    activity.loadStateView.showEmpty();
                }
                break;
            case -1:
                // On parameter and connection errors the index is also rolled back, so a retry
                // requests the same page. Only the default case switches the state view to its
                // error display.
                if (activity.pageIndex > 0) {
                    activity.pageIndex--;
                }
                CommonUtils.showToastRes(activity.context, R.string.parameter_error);
                activity.loadStateView.hideLoading();
                break;
            default:
                if (activity.pageIndex > 0) {
                    activity.pageIndex--;
                }
                activity.loadStateView.showError();
                CommonUtils.showToastRes(activity.context, R.string.connct_error);
                break;
        }
    }
}
