/*
 * Posts a reply, with any files attached on the activity, in the background and reacts to the
 * server's status on the UI thread. onPreExecute resets the activity's reply state before the
 * request runs. requestReply stores the call's return value in topicPage and returns
 * ServerApi.resultCode. showReplyResult clears the attachments and, on success, reloads replies
 * from the first page.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class ReplySubmitTask2 extends AsyncTask {
    final JZTopicDetailActivity activity;

    ReplySubmitTask2(JZTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestReply((String[]) ((String[]) params));
    }

    @Override
    protected void onPostExecute(Object result) {
        Integer r = (Integer) result;
        showReplyResult(r);
    }

    /**
     * Submit the reply
     */
    protected Integer requestReply(String ... params) {
        // The five strings arrive in the order topic id, user id, password, escaped text and
        // reply-to index, as assembled by SubmitReplyListener.
        activity.topicPage = ServerApi.addReply(activity.context,
                params[0],
                params[1],
                params[2],
                params[3],
                params[4],
                activity.fileList);
        return ServerApi.resultCode;
    }

    /**
     * Show the result of submitting the reply
     */
    protected void showReplyResult(Integer errorCode) {
        // Attachments are cleared for every status, failures included, so a retry starts with no
        // files.
        activity.fileList.clear();
        switch (errorCode) {
            case 0:
                CommonUtils.showToastText(activity.context,
                        activity.getResources().getString(R.string.review_fail));
                break;
            case 1:
                // The page index and accumulated list are cleared before reloading page 0.
                // Otherwise LoadRepliesTask would append the new first page after the old entries.
                activity.pageIndex = 0;
                activity.selectedList.clear();
                new LoadRepliesTask(activity).execute(new Integer[]{activity.topicId, 0});

                // A topicPage of 2 selects the success message with the score wording; any other
                // value uses the plain success message.
                if (activity.topicPage == 2) {
                    CommonUtils.showToastRes(activity.context, R.string.reply_succes_score);
                } else {
                    CommonUtils.showToastRes(activity.context, R.string.reply_succes);
                }
                break;
            case -1:
                CommonUtils.showToastRes(activity.context, R.string.params_error);
                break;
            case -2:
                CommonUtils.showToastRes(activity.context, R.string.pwd_error);
                break;
            case -3:
                CommonUtils.showToastRes(activity.context, R.string.not_user);
                break;
            case -11:
                CommonUtils.showToastRes(activity.context, R.string.send_too_fast);
                break;
            default:
                CommonUtils.showToastRes(activity.context, R.string.connct_error);
                break;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.resetReplyState();
    }
}
