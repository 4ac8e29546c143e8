/*
 * Fetches one topic's detail off the main thread and acts on the server's result code.
 * onPreExecute may show a loading dialog. doInBackground stores the detail on the adapter and
 * returns ServerApi.resultCode, and onPostExecute dismisses the dialog and branches on that code.
 * The row it opens or removes is whatever the adapter's shared clickedPosition holds when the
 * result arrives.
 */
package com.calretor.chumenla.adapter;

import android.content.Intent;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.activity.CollocationDetailActivity;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.util.CommonUtils;

class TopicActionTask extends AsyncTask<String, Integer, Integer>  {

	final TopicListAdapter2 adapter;

	protected Integer requestAction(String... params) {

		// The three params are the user id, the row's floor and a flag, in the order
		// TopicActionClickListener passes them.
		adapter.topicInfo = ServerApi.getTopicDetail(adapter.context,params[0], params[1], params[2]);
		return ServerApi.resultCode;

	}

	protected void handleResult(Integer resultCode) {
		adapter.loadingDialog = CommonUtils.dismissDialog(adapter.loadingDialog);
		
		switch(resultCode){
		// Code -1 ends here with the dialog already dismissed and no message shown.
		case -1:
			return;
		case 1:
			Intent intent = new Intent(adapter.context, CollocationDetailActivity.class);
			intent.putExtra("mTopicListInfo", adapter.topicInfo);
			adapter.context.startActivity(intent);
			break;
		case 0:
			// the item no longer exists on the server, drop it from the list
			if(!AppSettings.notificationsEnabled){
				CommonUtils.showToastText(adapter.context, "该数据已被删除");
			}
			adapter.items.remove(adapter.clickedPosition);
			adapter.notifyDataSetChanged();
			break;
		default:
			CommonUtils.showToastRes(adapter.context, R.string.connct_error);
			break;
		}
		
	}

	TopicActionTask(TopicListAdapter2 adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	protected Integer doInBackground(String... arg0) {
		return requestAction(arg0);
	}

	@Override
	protected void onPostExecute(Integer resultCode) {
		handleResult(resultCode);
	}

	@Override
	protected void onPreExecute() {
		if(!AppSettings.notificationsEnabled){
			adapter.loadingDialog = CommonUtils.createLoadingDialog(adapter.context);
		}
		super.onPreExecute();
	}

}
