/*
 * Pull-to-refresh callbacks for the reply list. Only pulling up does anything: it requests the
 * next page of replies.
 */
package com.calretor.chumenla.activity;

import com.calretor.chumenla.view.pulltorefresh.PullToRefreshBase;
import com.calretor.chumenla.view.pulltorefresh.PullToRefreshListener;

class LoadMoreListener implements PullToRefreshListener {
    final JZTopicDetailActivity activity;

    LoadMoreListener(JZTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page index is advanced before the request. LoadRepliesTask steps it back when that
        // page is empty or fails, so the next pull asks for the same page again.
        activity.pageIndex++;
        new LoadRepliesTask(activity).execute(new Integer[]{activity.topicId, activity.pageIndex});
    }
}
