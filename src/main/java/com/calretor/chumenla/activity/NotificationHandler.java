/*
 * Turns the result code posted after a notification load into list and placeholder state, on the
 * handler's thread. Every code first dismisses the dialog and hides both placeholder views. Case 1
 * binds or appends rows, 0 means no more data, -1 is a parameter error, and any other code is a
 * connection failure. pageIndex is shared with the activity and is stepped back when a later page
 * fails, so the next load-more asks for the same page again.
 */
package com.calretor.chumenla.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.NotificationAdapter;
import com.calretor.chumenla.util.CommonUtils;

@SuppressLint("HandlerLeak")
class NotificationHandler extends Handler{
	
	final MyNotificationActivity owner;
	
	NotificationHandler(MyNotificationActivity activity) {
		owner = activity;
	}
	
	public void handleMessage(Message msg) {
		CommonUtils.dismissDialog(owner.dialog);
		owner.errorView.setVisibility(View.GONE);
		owner.messageView.setVisibility(View.GONE);
		
		switch (msg.what) {
		case 1:
			
			if (owner.messages != null) {
				// A batch of fewer than 20 rows is taken as the last page and turns pull-to-load
				// off. For example, 12 rows disables it and 20 rows keeps it on.
				if (owner.messages.size() < 20) {
					owner.listView.setPullLoadEnable(false);
				} else {
					owner.listView.setPullLoadEnable(true);
				}
				owner.listView.setVisibility(View.VISIBLE);
				owner.clearButton.setVisibility(View.VISIBLE);
				owner.messageView.setVisibility(View.GONE);
				owner.errorView.setVisibility(View.GONE);
				owner.listView.setXListViewListener(owner);
				owner.listView.setOnItemClickListener(owner);
				// Page 0 is a fresh load or refresh, so a new adapter replaces the old rows. Later
				// pages append to the existing adapter, which must already be set.
				if (owner.pageIndex == 0) {
					owner.adapter =new NotificationAdapter(owner.context, owner.messages);
					owner.listView.setAdapter(owner.adapter);
					owner.listView.stopRefresh();
				}
				else {
					owner.adapter.appendItems(owner.messages);
					owner.adapter.notifyDataSetChanged();
					owner.listView.stopLoadMore();
				}
			}
			break;
		case 0:
			if (owner.pageIndex > 0) {
				owner.pageIndex--;
				CommonUtils.showToastRes(owner.context, R.string.data_over);
				owner.listView.stopLoadMore();
			} else {
				owner.messageView.setVisibility(View.VISIBLE);
				owner.clearButton.setVisibility(View.GONE);
				owner.listView.stopRefresh();
			}
			break;
			
		case -1:
			if (owner.pageIndex > 0) {
				owner.pageIndex--;
			}
			CommonUtils.showToastRes(owner.context, R.string.parameter_error);
			owner.listView.stopLoadMore();
			owner.listView.stopRefresh();
			break;
			
		// Any code other than 1, 0 or -1 counts as a connection failure. A later page keeps the
		// loaded rows; page 0 hides the list.
		default:
			if (owner.pageIndex > 0) {
				owner.pageIndex--;
				owner.listView.stopLoadMore();
			} else {
				owner.errorView.setVisibility(View.VISIBLE);
				owner.clearButton.setVisibility(View.GONE);
				owner.messageView.setVisibility(View.GONE);
				owner.listView.setVisibility(View.GONE);
			}
			CommonUtils.showToastRes(owner.context, R.string.connct_error);
			break;
		}
	}

}
