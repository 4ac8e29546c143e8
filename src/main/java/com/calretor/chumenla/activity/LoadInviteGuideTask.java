/*
 * Fetches the share subject into the share activity's defaultText in the background, then rebuilds
 * the share content when the server code is 0 or 1.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.api.ServerApi;

/**
 * 该类用来异步请求APP分享的数据.
 */
class LoadInviteGuideTask extends AsyncTask<String, Void, Integer> {

	final ShareActivity shareActivity;
	
	LoadInviteGuideTask(ShareActivity shareActivity) {
		this.shareActivity = shareActivity;
	}
	
	@Override
	protected Integer doInBackground(String... params) {
		shareActivity.defaultText = ServerApi.getShareSubject();
		return ServerApi.resultCode;
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		switch (result) {
		case 0:
		case 1:
			shareActivity.prepareShareContent();
			break;
		// Code -1, and any code not listed, skips prepareShareContent entirely.
		case -1:
			break;
		}
	}
}
