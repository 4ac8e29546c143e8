/*
 * Sends the clear-notice request for the given value on a background thread, then refreshes the
 * owner's list when the server returns 1. The loading dialog is dismissed for every result, and
 * dismissDialog's return value is stored back into owner.dialog.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class NotificationLoadTask extends AsyncTask<Integer, Integer, Integer>{
	
	final MyNotificationActivity owner;
	
	NotificationLoadTask(MyNotificationActivity activity) { owner = activity; }
	
	protected Integer loadData(Integer...params) {
		ServerApi.clearNotice(owner.context, owner.userId, owner.userPw, params[0]);
		return ServerApi.resultCode;
	}
	
	protected void onLoadFinished(Integer ret) {
		owner.dialog = CommonUtils.dismissDialog(owner.dialog);
		switch (ret) {
			case 1:
				owner.onRefresh();
				break;
		}
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		return loadData(params);
	}
	
	protected void onPostExecute(Integer ret) {
		onLoadFinished(ret);
	}

}
