/*
 * Runs ServerApi.getFindUpdateTime in the background. On success it joins the returned key and
 * value into activity.foundClickTime and compares that with the "found_click_time" preference to
 * set the third tab's new_tips marker.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;
import android.view.View;

import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.NameValue;

/**
 * 获取发现栏目的更新时间，与上次点击发现时保存的时间不同时显示小红点
 */
class FoundTimeTask extends AsyncTask<Void, Void, Integer> {

	final MainTabActivity activity;
	private NameValue time;

	FoundTimeTask(MainTabActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		time = ServerApi.getFindUpdateTime();
		return ServerApi.resultCode;
	}

	@Override
	protected void onPostExecute(Integer resultCode) {
		// Any result other than 1 leaves the marker as it was.
		if (resultCode != 1) {
			return;
		}
		// Key "a" and value "b" give "a,b", the form stored under "found_click_time".
		activity.foundClickTime = time.getKey() + "," + time.getValue();
		// Child 2 is the third tab.
		View tips = activity.tabHost.getTabWidget().getChildAt(2).findViewById(com.calretor.chumenla.R.id.new_tips);
		if (activity.prefs.getString("found_click_time", "").equals(activity.foundClickTime)) {
			tips.setVisibility(View.GONE);
		} else if (!"found".equals(activity.tabHost.getCurrentTabTag())) {
			tips.setVisibility(View.VISIBLE);
		} else {
			// The discovery tab is open, so the new time is stored at once and the marker is left
			// unchanged.
			activity.prefs.edit().putString("found_click_time", activity.foundClickTime).commit();
		}
	}
}
