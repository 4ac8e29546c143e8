/*
 * Applies, on the main thread, the result of a page load posted by UserAttentionLoadRunnable;
 * msg.what carries the server result code. Every message first dismisses the loading dialog and
 * hides the error and message views. Code 1 with items shows the list. On page 0 it builds a new
 * AttentionAdapter and ends the refresh. Later pages are appended and end the load-more. Code 0 on
 * a later page steps pageIndex back and says the data is over. On page 0 it shows an empty-list
 * text chosen by attentionType. Code -1 and unknown codes step back a later page and toast an
 * error.
 */
package com.calretor.chumenla.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.AttentionAdapter;
import com.calretor.chumenla.util.CommonUtils;

/**
 * 消息处理
 */
@SuppressLint("HandlerLeak") 
class UserAttentionHandler extends Handler  {
    final UserAttentionActivity activity;

    UserAttentionHandler(UserAttentionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        CommonUtils.dismissDialog(activity.loadingDialog);
        activity.errorView.setVisibility(View.GONE);
        activity.messageView.setVisibility(View.GONE);

        switch (msg.what) {
            case 1:
                // With code 1 but no items, nothing beyond the hidden views changes.
                if (activity.items.size() > 0) {
                    // A page of fewer than 20 items turns pull-to-load-more off, e.g. 12 items
                    // off, 20 items on.
                    if (activity.items.size() < 20) {
                        activity.listView.setPullLoadEnable(false);
                    } else {
                        activity.listView.setPullLoadEnable(true);
                    }
                    activity.listView.setVisibility(View.VISIBLE);
                    activity.messageView.setVisibility(View.GONE);
                    activity.errorView.setVisibility(View.GONE);
                    // Both listeners are the activity itself and are set again on every successful
                    // load.
                    activity.listView.setXListViewListener(activity);
                    activity.listView.setOnItemClickListener(activity);
                    // Page 0 replaces the adapter and its rows; later pages rely on the adapter
                    // built for page 0.
                    if (activity.pageIndex == 0) {
                        activity.adapter = new AttentionAdapter(activity.context, activity.items, activity.userId);
                        activity.listView.setAdapter(activity.adapter);
                        activity.listView.stopRefresh();
                    } else {
                        activity.adapter.addItems(activity.items);
                        activity.adapter.notifyDataSetChanged();
                        activity.listView.stopLoadMore();
                    }
                }
                break;
            case 0:
                if (activity.pageIndex > 0) {
                    activity.pageIndex--;
                    CommonUtils.showToastRes(activity.context, R.string.data_over);
                    activity.listView.stopLoadMore();
                } else {
                    activity.listView.stopRefresh();
                    activity.messageView.setVisibility(View.VISIBLE);
                    /** 展示信息 */
                    if (activity.attentionType == 0) {
                        activity.messageView.setText(activity.getResources().getString(R.string.you_no_attention));
                    } else if (activity.attentionType == 1) {
                        activity.messageView.setText(activity.getResources().getString(R.string.you_no_fans));
                    } else if (activity.attentionType == 2) {
                        activity.messageView.setText(activity.getResources().getString(R.string.he_no_attention));
                    } else if (activity.attentionType == 3) {
                        activity.messageView.setText(activity.getResources().getString(R.string.he_no_fans));
                    } else if (activity.attentionType == 5) {
                        activity.messageView.setText(activity.getResources().getString(R.string.no_invite));
                    }
                }
                break;
            case -1:
                if (activity.pageIndex > 0) {
                    activity.pageIndex--;
                }
                // Both the refresh and load-more indicators are stopped, since this code does not
                // tell which one is running.
                CommonUtils.showToastRes(activity.context, R.string.parameter_error);
                activity.listView.stopLoadMore();
                activity.listView.stopRefresh();
                break;
            default:
                if (activity.pageIndex > 0) {
                    activity.pageIndex--;
                    activity.listView.stopLoadMore();
                } else {
                    activity.errorView.setVisibility(View.VISIBLE);
                    activity.messageView.setVisibility(View.GONE);
                    activity.listView.setVisibility(View.GONE);
                }
                CommonUtils.showToastRes(activity.context, R.string.connct_error);
                break;
        }
    }
}
