/*
 * Fetches one page of topics for the fragment's user, city, order and page number, then sends the
 * server result code to the fragment's handler as msg.what.
 */
package com.calretor.chumenla.collocation;

import android.os.Message;

import com.calretor.chumenla.api.ServerApi;

class DataLoadRunnable implements Runnable {
	final CollocationFragment outer;

	DataLoadRunnable(CollocationFragment csf) {
		this.outer = csf;
	}

	@Override
	public void run() {
		outer.topicList = ServerApi.getTopicList(outer.activity, outer.userId, outer.city, 0,
				outer.orderId, String.valueOf(outer.page), "0", "");
		int num = ServerApi.resultCode;
		// The list is stored before the message is sent, so the handler reads this page's data.
		Message msg = outer.handler.obtainMessage();
		msg.what = num;
		outer.handler.sendMessage(msg);
	}
}
