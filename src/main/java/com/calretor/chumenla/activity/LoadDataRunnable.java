/*
 * Fetches the list screen's topics on a worker thread and posts the result code to the activity's
 * handler. The request depends on topicType: "0" asks for the rank by rankType, "1" for a paged
 * search by pageIndex and searchKeyword, and "2" for an activity's topics by topicId, pageIndex
 * and typeId.
 */
package com.calretor.chumenla.activity;

import android.os.Message;

import com.calretor.chumenla.api.ServerApi;

class LoadDataRunnable implements Runnable {
    
    final CommonCollocationActivity activity;
    
    LoadDataRunnable(CommonCollocationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // Any other topicType leaves topicList unchanged, yet a message is still sent with the
        // current resultCode.
        if (activity.topicType.equals("0")) {
            activity.topicList = ServerApi.getTopicRank(String.valueOf(activity.rankType), String.valueOf(activity.userId));
        } else if (activity.topicType.equals("1")) {
            activity.topicList = ServerApi.getTopicList(activity.context, activity.userId, "", 0, 0, String.valueOf(activity.pageIndex), activity.topicType, activity.searchKeyword);
        } else if (activity.topicType.equals("2")) {
            activity.topicList = ServerApi.getActivityTopics(activity.context, activity.userId, activity.topicId, activity.pageIndex, activity.typeId);
        }
        Message msg = activity.handler.obtainMessage();
        // resultCode is a static ServerApi field read right after the request; LoadHandler
        // switches on it as msg.what.
        msg.what = ServerApi.resultCode;
        activity.handler.sendMessage(msg);
    }
}
