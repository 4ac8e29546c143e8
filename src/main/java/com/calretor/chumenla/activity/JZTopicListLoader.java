/*
 * Runs off the main thread, loads one page of topics into the activity's items, and then posts the
 * server result code to the activity handler as the message's what.
 */
package com.calretor.chumenla.activity;

import android.os.Message;

import com.calretor.chumenla.api.ServerApi;

/**
 * 从服务器加载巨赞话题数据线程
 */
class JZTopicListLoader implements Runnable {
	final UserJZTopicListActivity activity;

	JZTopicListLoader(UserJZTopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Type "0" calls getUserTopics; any other type calls getUserCollectTopics. Both calls pass
		// the flag 4 along with the page index and search text.
		if (activity.type.equals("0")) {
			activity.items = ServerApi.getUserTopics(String.valueOf(activity.userId), activity.personId + "",
					activity.pageIndex, activity.searchText, "4", 0, 0);
		} else {
			activity.items = ServerApi.getUserCollectTopics(String.valueOf(activity.userId), activity.personId + "",
					activity.pageIndex, activity.searchText, "4");
		}
		Message msg = activity.handler.obtainMessage();
		msg.what = ServerApi.resultCode;
		activity.handler.sendMessage(msg);
	}
}
