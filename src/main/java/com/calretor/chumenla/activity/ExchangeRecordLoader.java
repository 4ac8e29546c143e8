/*
 * Background job that fetches one page of exchange records into the activity, then posts the
 * server result code to the activity's handler for display.
 */
package com.calretor.chumenla.activity;

import android.os.Message;

import com.calretor.chumenla.api.ServerApi;

class ExchangeRecordLoader implements Runnable {
	final ExchangeRecordActivity activity;

	ExchangeRecordLoader(ExchangeRecordActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.records = ServerApi.getExchangeList(activity.userId,
				activity.password, activity.page);
		// 通知Activity更新列表
		Message msg = activity.handler.obtainMessage();
		msg.what = ServerApi.resultCode;
		activity.handler.sendMessage(msg);
	}
}
