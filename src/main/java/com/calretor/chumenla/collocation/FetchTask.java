/*
 * Loads one page of topics for the owning fragment using its user, city, order and page values,
 * stores the list on the fragment, then posts ServerApi's result code to the fragment's handler as
 * the message's what value.
 */
package com.calretor.chumenla.collocation;

import android.os.Message;

import com.calretor.chumenla.api.ServerApi;

class FetchTask implements Runnable {
    final TopicListFragment2 owner;

    FetchTask(TopicListFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        owner.topicList = ServerApi.getTopicList(owner.activity,
                owner.userId, owner.city, 0, owner.orderId, String.valueOf(owner.page),
                "0", "");
        // The code is read only after getTopicList returns, so the message is sent after topicList
        // has been assigned.
        int result = ServerApi.resultCode;
        Message msg = owner.handler.obtainMessage();
        msg.what = result;
        owner.handler.sendMessage(msg);
    }
}
