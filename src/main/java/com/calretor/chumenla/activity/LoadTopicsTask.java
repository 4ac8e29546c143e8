/*
 * Loads one page of topics into the activity's topicList and posts the server result code to the
 * activity's handler as msg.what.
 */
package com.calretor.chumenla.activity;

import android.os.Message;

import com.calretor.chumenla.api.ServerApi;

/**
 * 该类用来加载搭配列表数据.
 */
class LoadTopicsTask implements Runnable {

	final ShowAcActivity showAcActivity;
	
	LoadTopicsTask(ShowAcActivity showAcActivity) {
		this.showAcActivity = showAcActivity;
	}
	
	@Override
	public void run() {
		// loadMode "0" restarts at page 0; any other mode advances one page, e.g. page 2 becomes 3
		// for a load-more.
		if (showAcActivity.loadMode.equals("0")) {
			showAcActivity.page = 0;
		} else {
			showAcActivity.page++;
		}
		showAcActivity.topicList = ServerApi.getTopicList(
				showAcActivity.context, showAcActivity.userId, "", 0, 
				0, showAcActivity.page + "", 2 + "", "");
		Message msg = showAcActivity.handler.obtainMessage();
		msg.what = ServerApi.resultCode;
		showAcActivity.handler.sendMessage(msg);
	}

}
