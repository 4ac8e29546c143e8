/*
 * Executor job that searches users by the activity's keyword, stores the list on the activity and
 * hands ServerApi's result code to the handler.
 */
package com.calretor.chumenla.activity;

import android.os.Message;

import com.calretor.chumenla.api.ServerApi;

class FindUserSearchTask implements Runnable {
	final FindUserActivity activity;

	FindUserSearchTask(FindUserActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.users = ServerApi.searchUsers(
				String.valueOf(activity.userId), activity.keyword);
		// 通知结束刷新
		Message msg = activity.handler.obtainMessage();
		msg.what = ServerApi.resultCode;
		activity.handler.sendMessage(msg);
	}
}
