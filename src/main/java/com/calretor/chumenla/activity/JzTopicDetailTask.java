/*
 * Fetches one topic's detail off the main thread, then acts on the server result code on the main
 * thread. doInBackground stores the topic in activity.currentTopic and returns
 * ServerApi.resultCode. showTopicResult then opens JZTopicDetailActivity, removes the clicked row
 * when the topic is gone, or shows an error. While AppSettings.notificationsEnabled is set, the
 * run skips the loading dialog and the navigation or toast, and clears the flag.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.util.CommonUtils;

class JzTopicDetailTask extends AsyncTask<String, Integer, Object> {
	final ShowJZTopicActivity activity;
	
	JzTopicDetailTask(ShowJZTopicActivity activity) {
		this.activity = activity;
	}
	
    @Override
    protected void onPreExecute() {
    	if (!AppSettings.notificationsEnabled) {
    		activity.loadingDialog = CommonUtils.createLoadingDialog((Context) activity.context);
		}
    	super.onPreExecute();
    }

	@Override
	protected Integer doInBackground(String... params) {
		return this.loadTopicDetail(params);
	}
	
	@Override
	protected void onPostExecute(Object ret) {
		this.showTopicResult((Integer)ret);
	}

	protected Integer loadTopicDetail(String... params) {
		// params hold the user id, the topic id and a type string, in that order, as
		// JzTopicItemClickListener passes them. The static resultCode is read right after this
		// call.
		activity.currentTopic = ServerApi.getTopicDetail(activity.context, params[0], params[1], params[2]);
		return ServerApi.resultCode;
	}
	
	protected void showTopicResult(Integer arg0) {
		//Dismiss loading dialog
		activity.loadingDialog = CommonUtils.dismissDialog(activity.loadingDialog);
		
		switch(arg0){
			case 1:
				// With the flag set, a successful fetch only clears the flag and does not
				// navigate.
				if (AppSettings.notificationsEnabled) {
					AppSettings.notificationsEnabled = false;
					break;
				}
				Intent intent = new Intent(activity.context, JZTopicDetailActivity.class);
				intent.putExtra("mTopicListInfo", activity.currentTopic);
				intent.putExtra("topicType", "0");
				activity.context.startActivity(intent);
				break;
			case 0:
				if (!AppSettings.notificationsEnabled) {
					CommonUtils.showToastText((Context) activity.context, "该数据已被删除");
				}
				AppSettings.notificationsEnabled = false;
				// selectedIndex was set by the item click before this task ran, so code 0 removes
				// exactly that row.
				activity.topicAdapter.removeItem(activity.selectedIndex);
				activity.topicAdapter.notifyDataSetChanged();
				break;
			case -1:
				break;
			default:
				CommonUtils.showToastRes(activity.context, R.string.connct_error);
		}
	}
}
