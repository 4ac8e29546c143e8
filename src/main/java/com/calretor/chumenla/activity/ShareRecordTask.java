/*
 * Submits a share record in the background using the user id and password read from prefs plus the
 * activity's flag, then shows a toast on success.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

/**
 * 该类用来异步提交分享记录.
 */
class ShareRecordTask extends AsyncTask<String, Void, Integer> {

	final ShareActivity shareActivity;
	
	ShareRecordTask(ShareActivity shareActivity) {
		this.shareActivity = shareActivity;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	
	@Override
	protected Integer doInBackground(String... params) {
		shareActivity.userId = shareActivity.prefs.getInt("UserID", 0);
		shareActivity.userPw = shareActivity.prefs.getString("UserPw", "");
		// The count returned by the server is kept in unusedCount for onPostExecute to check.
		shareActivity.unusedCount = ServerApi.addShareScore(shareActivity.userId+"", shareActivity.userPw, shareActivity.flag);
		return ServerApi.resultCode;
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		switch (result) {
		case 1:
			// Only a count of exactly 2 adds the "+3积分" note. Result codes other than 1 show no
			// toast at all.
			if (shareActivity.unusedCount == 2) {
				CommonUtils.showToastText(shareActivity, "分享成功,+3积分");
			} else {
				CommonUtils.showToastText(shareActivity, "分享成功");
			}
			break;
		}
	}
}
