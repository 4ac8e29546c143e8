/*
 * Loads one page of topics for ShowJZTopicActivity on a worker thread and stores it in
 * activity.topicList. It then posts ServerApi.resultCode to the activity's handler, where
 * JzTopicHandler applies it on the main thread.
 */
package com.calretor.chumenla.activity;

import android.os.Message;

import com.calretor.chumenla.api.ServerApi;

class JzTopicFetchRunnable implements Runnable {
	final ShowJZTopicActivity activity;
	
	JzTopicFetchRunnable(ShowJZTopicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.topicList = ServerApi.getTopicList(
				activity.context, activity.userId, "", 0, 0,
				String.valueOf(activity.page), "4", "");
		Message msg = activity.handler.obtainMessage();
		msg.what = ServerApi.resultCode;
		activity.handler.sendMessage(msg);
	}
}
