/*
 * Fetches the joinable activity list off the main thread and stores it on the list activity. Back
 * on the main thread, it either binds that list to the list view or shows a no-data toast.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.ActivityListAdapter;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

/**
 * 该类用来异步加载搭配活动列表数据.
 */
class LoadActivityListTask extends AsyncTask<String, Void, Integer> {

	final ShowAcListActivity acListActivity;
	
	LoadActivityListTask(ShowAcListActivity acListActivity) {
		this.acListActivity = acListActivity;
	}
	
	@Override
	protected Integer doInBackground(String... params) {
		acListActivity.list = ServerApi.getJoinActivities();
		return ServerApi.resultCode;
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		// Only code 1 builds a new adapter. Any other code leaves the list view's adapter as it
		// was and shows the toast.
		switch (result) {
		case 1:
			acListActivity.adapter = new ActivityListAdapter(acListActivity.context, acListActivity.list);
			acListActivity.listView.setAdapter(acListActivity.adapter);
			break;
		default:
			CommonUtils.showToastRes(acListActivity.context, R.string.not_data);
			break;
		}
	}
}
