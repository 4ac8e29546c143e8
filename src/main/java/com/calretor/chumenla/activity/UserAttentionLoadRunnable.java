/*
 * Loads one page of users for UserAttentionActivity on a worker thread and posts the result code
 * to the activity's handler. attentionType picks the request: 1 and 3 call getUserFans, 4
 * getTopicCollectUsers, 6 getPostLikeUsers and 5 getMyInvites. Any other value, 0 and 2 included,
 * calls getUserRelations. The returned list replaces activity.items.
 */
package com.calretor.chumenla.activity;

import android.os.Message;

import com.calretor.chumenla.api.ServerApi;

class UserAttentionLoadRunnable implements Runnable {

    final UserAttentionActivity activity;
    UserAttentionLoadRunnable(UserAttentionActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.attentionType == 1 || activity.attentionType == 3) {
            activity.items = ServerApi.getUserFans(activity.context, activity.userId, activity.personId, activity.pageIndex);
        } else if (activity.attentionType == 4) {
            activity.items = ServerApi.getTopicCollectUsers(activity.context, activity.topicId, activity.userId, activity.pageIndex);
        } else if (activity.attentionType == 6) {
            activity.items = ServerApi.getPostLikeUsers(activity.context, activity.topicId, activity.userId, activity.pageIndex);
        } else if (activity.attentionType == 5) {
            activity.items = ServerApi.getMyInvites(activity.context, activity.userId, activity.pageIndex);
        } else {
            activity.items = ServerApi.getUserRelations(activity.context, activity.userId, activity.personId, activity.pageIndex);
        }
        // The static resultCode is read straight after the call; it is kept in unusedCount and
        // becomes msg.what, which UserAttentionHandler switches on.
        activity.unusedCount = ServerApi.resultCode;
        Message message = activity.handler.obtainMessage();
        message.what = activity.unusedCount;
        activity.handler.sendMessage(message);
    }
}
