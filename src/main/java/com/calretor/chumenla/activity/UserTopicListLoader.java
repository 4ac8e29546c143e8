/*
 * Loads one page of topics in the background into the activity's topics, choosing the server call
 * by topicType, and then posts ServerApi.resultCode to the activity handler. Types 0 and 2 use
 * getUserTopics with the flags 0 and 6; type 1 uses getUserCollectTopics with the flag 0.
 */
package com.calretor.chumenla.activity;

import android.os.Message;

import com.calretor.chumenla.api.ServerApi;

/**
 * 
 * 加载二级页面数据
 */
class UserTopicListLoader implements Runnable {
	final UserTopicListActivity activity;

	UserTopicListLoader(UserTopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.topicType.equals("0")) {
			activity.topics = ServerApi.getUserTopics(String.valueOf(activity.userId), activity.personId + "",
					activity.page, activity.keyword, "0", 0, 0);
		} else if (activity.topicType.equals("1")) {
			activity.topics = ServerApi.getUserCollectTopics(String.valueOf(activity.userId), activity.personId + "",
					activity.page, activity.keyword, "0");
		} else if (activity.topicType.equals("2")) {
			activity.topics = ServerApi.getUserTopics(String.valueOf(activity.userId), activity.personId + "",
					activity.page, activity.keyword, "6", 0, 0);
		}
		// For any other topicType, topics keeps its previous value, and whatever resultCode last
		// held is posted.
		Message msg = activity.handler.obtainMessage();
		msg.what = ServerApi.resultCode;
		activity.handler.sendMessage(msg);
	}
}
