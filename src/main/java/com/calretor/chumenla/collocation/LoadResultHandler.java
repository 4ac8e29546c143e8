/*
 * Runs on the main thread with the result code of a topic-page load and updates the
 * TopicListFragment's list, pull controls and error view. LoadTopicsRunnable stores the fetched
 * rows in owner.topicList and posts ServerApi.resultCode as msg.what, and this handler reads both.
 * When a later page fails or comes back empty, owner.page is decremented, so the next load-more
 * asks for the same page again.
 */
package com.calretor.chumenla.collocation;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
class LoadResultHandler extends Handler {
    final TopicListFragment owner;

    LoadResultHandler(TopicListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every result first closes the dialog and shows the list, which clears any earlier error
        // view.
        owner.progressDialog = CommonUtils.dismissDialog(owner.progressDialog);
        owner.scrollView.setVisibility(View.GONE);
        owner.listView.setVisibility(View.VISIBLE);
        switch (msg.what) {
            case -1:
                // -1 undoes onLoadMore's page increment on a later page, or ends the
                // pull-to-refresh on page 0. No toast is shown.
                if (owner.page > 0) {
                    --owner.page;
                    owner.listView.stopLoadMore(false);
                } else {
                    owner.listView.stopRefresh();
                }
                break;

            case 0:
                // 0 means no rows came back. On a later page this is the end of the data; on page
                // 0 the list is emptied and hidden.
                if (owner.page > 0) {
                    --owner.page;
                    CommonUtils.showToastRes(owner.activity, R.string.data_over);
                    owner.listView.stopLoadMore(false);
                } else {
                    owner.adapter.setItems(new ArrayList());
                    owner.listView.setAdapter(owner.adapter);
                    owner.listView.setVisibility(View.GONE);
                    CommonUtils.showToastRes(owner.activity, R.string.not_data);
                }
                break;

            case 1:
                // A null list with code 1 leaves the rows and pull state unchanged.
                if (owner.topicList != null) {
                    // A page with fewer than 20 rows is taken as the last one, so load-more is
                    // turned off. For example, 12 rows turn it off and 20 rows keep it on.
                    if (owner.topicList.size() < 20) {
                        owner.listView.setPullLoadEnable(false);
                    } else {
                        owner.listView.setPullLoadEnable(true);
                    }
                    // Page 0 replaces every row, as on a refresh or the first load, while later
                    // pages are appended.
                    if (owner.page == 0) {
                        owner.adapter.setItems(owner.topicList);
                        owner.listView.setAdapter(owner.adapter);
                        owner.listView.stopRefresh();
                    } else {
                        owner.adapter.addItems(owner.topicList);
                        owner.adapter.notifyDataSetChanged();
                        owner.listView.stopLoadMore(false);
                    }
                }

                break;

            default:
                // A failed later page keeps the loaded rows; page 0 shows the error view.
                if (owner.page > 0) {
                    --owner.page;
                    owner.listView.stopLoadMore(false);
                } else {
                    owner.scrollView.setVisibility(View.VISIBLE);
                    owner.listView.setVisibility(View.GONE);
                }
                CommonUtils.showToastRes(owner.activity, R.string.connct_error);
                break;
        }
    }
}
