/*
 * Fetches one page of the profile's topics on the activity's executor and reports to
 * UserinfoHandler, which reads activity.items on the UI thread.
 */
package com.calretor.chumenla.activity;

import android.os.Message;

import com.calretor.chumenla.api.ServerApi;

class LoadDataRunnable2 implements Runnable{
	final UserinfoActivity activity;

	/**
	 * 构造方法
	 */
	LoadDataRunnable2(UserinfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		//异步加载搭配列表
		activity.items = ServerApi.getUserTopicsPaged(activity.context,
				activity.userId, activity.personId, activity.scrollState);
		Message msg = activity.handler.obtainMessage();
		// ServerApi.resultCode is read right after the call so the message carries this request's
		// code.
		msg.what = ServerApi.resultCode;
		activity.handler.sendMessage(msg);
	}
}
