/*
 * Posts a reply with the activity's attached files on a worker thread and maps the server's result
 * code to a toast. Before the request, onPreExecute resets the reply input; afterwards, the
 * attached file list is cleared whatever the outcome. On success, the reply list is reloaded from
 * the first page, and a possible score bonus is recorded in preferences.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class ReplySubmitTask3 extends AsyncTask {
    final AcDetailActivity activity;

    protected Integer submitReply(String... params) {
        // addReply's return value is kept in selectedIndex, which handleReplyResult later compares
        // with 2 to decide whether the reply earned a point.
        this.activity.selectedIndex = ServerApi.addReply(this.activity.context,
                params[0], params[1], params[2], params[3], params[4],
                this.activity.fileList);
        return Integer.valueOf(ServerApi.resultCode);
    }

    protected void handleReplyResult(Integer integer) {
        // The attachments are dropped even on failure, so a retry starts with no files attached.
        this.activity.fileList.clear();
        switch (integer.intValue()) {

        // Codes with no case of their own, including unexpected positive ones, are reported as a
        // connection error.
        default:
            CommonUtils.showToastRes(this.activity.context,
                    R.string.connct_error);
            break;

        case -11:
            CommonUtils.showToastRes(this.activity.context,
                    R.string.send_too_fast);
            break;

        case -3:
            CommonUtils.showToastRes(this.activity.context,
                    R.string.not_user);
            break;

        case -2:
            CommonUtils.showToastRes(this.activity.context,
                    R.string.pwd_error);
            break;

        case -1:
            CommonUtils.showToastRes(this.activity.context,
                    R.string.params_error);
            break;

        case 0:
            CommonUtils.showToastText(this.activity.context,
                    this.activity.getResources().getString(R.string.review_fail));
            break;

        case 1:
            // The incremented score is computed up front but saved only when selectedIndex is 2; a
            // stored score of 5 becomes 6.
            int i = 1 + this.activity.prefs.getInt("score", 0);
            this.activity.replyContent = "";
            this.activity.replyEdit.setText("");
            // Page 0 and an empty replyList make the list reload from the first page, so the new
            // reply appears.
            this.activity.page = 0;
            this.activity.replyList.clear();
            (new AcDetailListLoadTask(this.activity)).execute(new Integer[] {
                    Integer.valueOf(this.activity.activityId),
                    Integer.valueOf(this.activity.page) });
            if (this.activity.selectedIndex == 2) {
                CommonUtils.showToastRes(this.activity.context,
                        R.string.reply_succes_score);
                this.activity.prefs.edit().putInt("score", i).commit();
            } else {
                CommonUtils.showToastRes(this.activity.context,
                        R.string.reply_succes);
            }
            break;
        }
    }

    protected Object doInBackground(Object[] params) {
        return submitReply((String[]) params);
    }

    protected void onPostExecute(Object obj) {
        handleReplyResult((Integer) obj);
    }

    /**
     * Runs on the UI thread before doInBackground.
     */
    protected void onPreExecute() {
        super.onPreExecute();
        activity.resetReplyInput();
    }

    ReplySubmitTask3(AcDetailActivity acdetailactivity) {
        super();
        activity = acdetailactivity;
    }
}
