/*
 * Fetches one page of topics on a pool thread, using the owner's user id, city, tag, page and
 * keyword, and posts the result code to the owner's handler.
 */
package com.calretor.chumenla.collocation;

import android.os.Message;

import com.calretor.chumenla.api.ServerApi;

class LoadTopicsRunnable implements Runnable {
    final TopicListFragment owner;

    LoadTopicsRunnable(TopicListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The list is written to the owner before the message is sent, so LoadResultHandler finds
        // it there. The status comes back only through the static resultCode read next.
        owner.topicList = ServerApi.getTopicList(owner.activity, owner.userId,
                                                 owner.city, owner.tagId, 0,
                                                 String.valueOf(owner.page),
                                                 "0", owner.keyWord);

        int result = ServerApi.resultCode;
        Message msg = owner.handler.obtainMessage();
        msg.what = result;
        owner.handler.sendMessage(msg);
    }
}
