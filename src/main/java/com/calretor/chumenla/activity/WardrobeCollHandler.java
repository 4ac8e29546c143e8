/*
 * Applies a WardrobeCollFetchRunnable result on the main thread. msg.what is the server code, and
 * activity.page tells a first load (0) from a load-more. Before reading the code it always
 * dismisses the progress dialog, hides loadingView, shows the list and re-enables pull-up loading.
 * Each failure branch on a later page then steps page back by one.
 */
package com.calretor.chumenla.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

@SuppressLint("HandlerLeak")
class WardrobeCollHandler extends Handler {
	final ShowWardrobeCollActivity activity;
	
	WardrobeCollHandler(ShowWardrobeCollActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		//Dismiss the progress dialog and show the list
		activity.progressDialog = CommonUtils.dismissDialog(activity.progressDialog);
		activity.loadingView.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		activity.listView.setPullLoadEnable(true);
		
		switch(msg.what){
			case 1:
				// A success with null results changes nothing beyond the resets above.
				if (activity.results != null) {
					// Page 0 replaces the adapter's items and re-attaches the adapter; later pages
					// append to it.
					if (activity.page == 0) {
		                activity.adapter.setItems(activity.results);
		                activity.listView.setAdapter(activity.adapter);
		                activity.listView.stopRefresh();
		            } else {
		                activity.adapter.addItems(activity.results);
		                activity.adapter.notifyDataSetChanged();
		                activity.listView.stopLoadMore(false);
		            }
				}
				break;
			case 0:
				// No rows: on a later page the collection has ended and the counter is restored;
				// on page 0 the collection is empty.
				if (activity.page > 0) {
					activity.page--;
					CommonUtils.showToastRes(activity.context, R.string.data_over);
					activity.listView.stopLoadMore(false);
				} else {
					CommonUtils.showToastRes(activity.context, R.string.not_data);
					activity.listView.stopRefresh();
				}
				break;
			case -1:
				CommonUtils.showToastRes(activity.context, R.string.parameter_error);
				if(activity.page > 0){
					activity.page--;
					activity.listView.stopLoadMore(false);
				}else{
					activity.listView.stopRefresh();
				}
				break;
			// Any other code is a failure: a later page keeps the loaded rows; on page 0
			// loadingView is shown again and the list is hidden.
			default :
				if (activity.page > 0) {
					activity.page--;
					activity.listView.stopLoadMore(false);
				} else {
					activity.loadingView.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.GONE);
				}
				CommonUtils.showToastRes(activity.context, R.string.connct_error);
				break;
		}
	}
}
