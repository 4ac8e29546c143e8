/*
 * Loads one page of replies for a topic on a background thread and fills the detail screen's
 * comment list. doInBackground stores the server list in activity.goodsItems and returns
 * ServerApi.resultCode, a static field read right after the request. onPostExecute ends the
 * pull-to-refresh, then either appends the page to tagList and binds a new adapter, or shows an
 * empty, error or end-of-data state. Failure paths step activity.page back by one when it is above
 * 0, so the same page number is requested on the next pull.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.CollocationReplyAdapter;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.view.pulltorefresh.RefreshMode;

class CollocationPageLoader extends AsyncTask<Integer, Void, Integer> {
    
    final CollocationDetailActivity activity;
    
    CollocationPageLoader(CollocationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        // params[0] and params[1] go unchanged to getTopicReplies; goodsItems is written here on
        // the background thread and read in onPostExecute.
        activity.goodsItems = ServerApi.getTopicReplies(activity.context, params[0], params[1]);
        return ServerApi.resultCode;
    }

    @Override
    protected void onPostExecute(Integer result) {
        activity.refreshScroll.onRefreshComplete();
        switch (result) {
        case 0:
            // On a later page, code 0 means no more rows, so the page counter steps back one, e.g.
            // page 3 becomes 2, and the end-of-data toast is shown.
            if (activity.page > 0) {
                activity.page -= 1;
                CommonUtils.showToastRes(activity.context, R.string.data_over);
            } else {
                // 暂无数据
                activity.loadStateView.showEmpty();
            }
            break;
        case 1:
            // 有数据
            if ((activity.goodsItems != null) && (activity.goodsItems.size() > 0)) {
                // Fewer than 20 rows is treated as the last page and pulling is turned off; 20 or
                // more keeps pull-from-end on for the next page.
                if (activity.goodsItems.size() < 20) {
                    activity.refreshScroll.setMode(RefreshMode.DISABLED);
                } else {
                    activity.refreshScroll.setMode(RefreshMode.PULL_FROM_END);
                }

                // tagList accumulates every page, and a new adapter is built over the whole list
                // each time.
                activity.tagList.addAll(activity.goodsItems);

                activity.loadStateView.hideLoading();
                activity.commentList.setVisibility(View.VISIBLE);
                activity.emotionAdapter = new CollocationReplyAdapter(activity, activity.tagList);
                activity.commentList.setAdapter(activity.emotionAdapter);
            } else if (activity.page > 0) {
                activity.page -= 1;
                CommonUtils.showToastRes(activity.context, R.string.data_over);
            } else {
                activity.commentList.setVisibility(View.GONE);
                activity.loadStateView.showEmpty();
            }
            break;

        case -1:
            // 参数错误
            if (activity.page > 0) {
                activity.page -= 1;
            }
            CommonUtils.showToastRes(activity.context, R.string.parameter_error);

            activity.loadStateView.hideLoading();
            break;
        // Any other code shows the error view and a connection-error toast.
        default:
            // 请求失败
            if (activity.page > 0) {
                activity.page -= 1;
            }
            activity.loadStateView.showError();
            CommonUtils.showToastRes(activity.context, R.string.connct_error);
            break;
        }
    }
}
