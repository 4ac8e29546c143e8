/*
 * Fetches a pair of update times from the server in the background and, on the UI thread, shows
 * each tips badge when the server time differs from the one saved in preferences.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;
import android.view.View;

import com.calretor.chumenla.api.ServerApi;

// 获取tips
class FoundTask extends AsyncTask {

	final FoundActivity activity;

	FoundTask(FoundActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		activity.tipsInfo = ServerApi.getFindUpdateTime();
		return ServerApi.resultCode;
	}

	@Override
	protected void onPostExecute(Object resultCode) {
		showFoundInfo((Integer) resultCode);
	}

	/**
	 * 显示获取最新信息信息结果
	 */
	protected void showFoundInfo(Integer resultCode) {
		switch (resultCode) {
		// Results 0 and 1 both run the comparison; any other code leaves the badges as they are.
		case 0:
		case 1:
			
			// 显示活动状态
			activity.activityTime = activity.prefs.getString(
					"HDTime", "");
			activity.jzTime = activity.prefs.getString(
					"JZTime", "");
			
			// A null key hides the activity badge, and so does a key equal to the saved "HDTime"
			// value.
			if (activity.tipsInfo.getKey() != null
					&& !activity.tipsInfo.getKey().equals(
							activity.activityTime)) {
				activity.activityTips.setVisibility(View.VISIBLE);
			} else {
				activity.activityTips.setVisibility(View.GONE);
			}
			
			if (activity.tipsInfo.getValue() != null
					&& !activity.tipsInfo.getValue().equals(
							activity.jzTime)) {
				activity.jzTips.setVisibility(View.VISIBLE);
			} else {
				activity.jzTips.setVisibility(View.GONE);
			}
			break;
		}

	}
}
