/*
 * Applies a JzTopicFetchRunnable result on the main thread. msg.what carries the server result
 * code, and activity.page tells a first load (0) from a load-more. After dismissing the loading
 * dialog, success builds or extends the adapter. Each failure path on a later page steps page back
 * by one, so the next load-more asks for the same page again.
 */
package com.calretor.chumenla.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.TopicListAdapter;
import com.calretor.chumenla.util.CommonUtils;

@SuppressLint("HandlerLeak")
class JzTopicHandler extends Handler {
	final ShowJZTopicActivity activity;
	
	JzTopicHandler(ShowJZTopicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		//Dismiss loading dialog
		CommonUtils.dismissDialog(activity.loadingDialog);
		activity.errorView.setVisibility(View.GONE);
		switch(msg.what){
			case 0 :
				// No rows: on a later page the list has ended; on page 0 there is nothing to show
				// at all.
				if(activity.page > 0){
					activity.page--;
					CommonUtils.showToastRes(activity.context, R.string.data_over);
					activity.listView.stopLoadMore();
				}else{
					CommonUtils.showToastRes(activity.context, R.string.not_data);
					activity.listView.stopRefresh();
				}
				break;
			case 1:
				activity.listView.setVisibility(View.VISIBLE);
				activity.errorView.setVisibility(View.GONE);
				activity.listView.setXListViewListener(activity);
				// Fewer than 20 rows counts as the last page; for example, 12 rows turns further
				// pull-up loading off.
				if (activity.topicList.size() < 20) {
					activity.listView.setPullLoadEnable(false);
				}else{
					activity.listView.setPullLoadEnable(true);
				}
				// Page 0 creates a new adapter. Later pages append to the existing one, which
				// therefore must come from an earlier page-0 load.
				if (activity.page == 0) {
				    activity.topicAdapter = new TopicListAdapter(activity.context, activity.topicList);
				    activity.listView.setAdapter(activity.topicAdapter);
				    activity.listView.stopRefresh();
                } else {
                    activity.topicAdapter.addItems(activity.topicList);
                    activity.topicAdapter.notifyDataSetChanged();
                    activity.listView.stopLoadMore();
                }
				break;
			case -1:
				if(activity.page > 0){
					activity.page--;
				}
				CommonUtils.showToastRes(activity.context, R.string.parameter_error);
				activity.listView.stopLoadMore();
				activity.listView.stopRefresh();
				break;
			// Any other code is a connection failure: a later page keeps the loaded rows, page 0
			// hides the list and shows the error view.
			default :
				if(activity.page > 0){
					activity.page--;
					activity.listView.stopLoadMore();
				}else{
					activity.errorView.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.GONE);
				}
				CommonUtils.showToastRes(activity.context, R.string.connct_error);
				break;
		}
	}
}
