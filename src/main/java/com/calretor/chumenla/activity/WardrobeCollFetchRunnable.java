/*
 * Fetches one page of topics on a worker thread into activity.results, passing the user id for
 * both id arguments. It then posts ServerApi.resultCode to the activity's handler, where
 * WardrobeCollHandler applies it.
 */
package com.calretor.chumenla.activity;

import android.os.Message;

import com.calretor.chumenla.api.ServerApi;

class WardrobeCollFetchRunnable implements Runnable {
	final ShowWardrobeCollActivity activity;
	
	WardrobeCollFetchRunnable(ShowWardrobeCollActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
        activity.results =ServerApi.getUserTopics(
        		String.valueOf(activity.userId), String.valueOf(activity.userId),
        		activity.page, "", "7", 0, 0);
        Message msg = activity.handler.obtainMessage();
        msg.what = ServerApi.resultCode;
        activity.handler.sendMessage(msg);
	}
}
