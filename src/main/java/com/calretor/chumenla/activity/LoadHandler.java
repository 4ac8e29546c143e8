/*
 * Receives the result code posted by LoadDataRunnable on the main thread and updates the list
 * screen. It first closes the loading dialog and shows the list. Then, by msg.what, it replaces
 * the adapter's items on page 0, appends them on later pages, or reports no data, end of data, a
 * parameter error or a failed request. Failures on a later page step pageIndex back so the same
 * page can be loaded again; on page 0 it ends the refresh or shows the error view. It shares
 * topicList, pageIndex and searchKeyword with the activity and the runnable.
 */
package com.calretor.chumenla.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.util.CommonUtils;

@SuppressLint("HandlerLeak")
class LoadHandler extends Handler {
    
    final CommonCollocationActivity activity;
    
    LoadHandler(CommonCollocationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        activity.loadingDialog = CommonUtils.dismissDialog(activity.loadingDialog);
        activity.errorView.setVisibility(View.GONE);
        activity.pinterestView.setVisibility(View.VISIBLE);
        // Load-more is off for the rank view and when typeId equals AppSettings.pageSize; every
        // other case allows pulling for the next page.
        if (activity.topicType.equals("0") || (activity.typeId == AppSettings.pageSize)) {
            activity.pinterestView.setPullLoadEnable(false);
        } else {
            activity.pinterestView.setPullLoadEnable(true);
        }
        switch (msg.what) {
        case 1:
            // 有数据
            if (activity.topicList != null) {
                // Page 0 is a fresh load or search, so the items are replaced and the adapter is
                // set on the view again; later pages append.
                if (activity.pageIndex == 0) {
                    activity.rankAdapter.setItems(activity.topicList);
                    activity.pinterestView.setAdapter(activity.rankAdapter);
                    activity.pinterestView.stopRefresh();
                } else {
                    activity.rankAdapter.addItems(activity.topicList);
                    activity.rankAdapter.notifyDataSetChanged();
                    activity.pinterestView.stopLoadMore(false);
                }
            }
            break;
        case 0:
            if (activity.pageIndex == 0) {
                // 暂无数据
                CommonUtils.showToastRes(activity.context, R.string.not_data);
                activity.pinterestView.stopRefresh();
                // The keyword is cleared after an empty first page, so the next load without a new
                // search sends an empty keyword.
                activity.searchKeyword = "";
            } else {
                // Example: loading page 2 returns no rows, pageIndex goes back to 1 and the
                // end-of-data toast is shown.
                activity.pageIndex -= 1;
                CommonUtils.showToastRes(activity.context, R.string.data_over);
                activity.pinterestView.stopLoadMore(false);
            }
            break;
        case -1:
            // 参数错误
            CommonUtils.showToastRes(activity.context, R.string.parameter_error);
            if (activity.pageIndex > 0) {
                activity.pageIndex -= 1;
                activity.pinterestView.stopLoadMore(false);
            } else {
                activity.pinterestView.stopRefresh();
            }
            break;
        default:
            // 请求失败
            // Any other code on a later page keeps the loaded rows; on page 0 it hides the list and
            // shows the error view in its place.
            if (activity.pageIndex > 0) {
                activity.pageIndex -= 1;
                activity.pinterestView.stopLoadMore(false);
            } else {
                activity.errorView.setVisibility(View.VISIBLE);
                activity.pinterestView.setVisibility(View.GONE);
            }
            CommonUtils.showToastRes(activity.context, R.string.connct_error);
            break;
        }
    }
}
