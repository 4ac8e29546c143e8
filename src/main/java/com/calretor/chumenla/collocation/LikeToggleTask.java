/*
 * Sends a like or unlike toggle for a topic on a background thread and applies the server's answer
 * to the selected row of a TopicListFragment2. onPreExecute shows a loading dialog. doInBackground
 * passes the first three string params to ServerApi.setTopicCollect. onPostExecute dismisses the
 * dialog and then either shows an error toast or updates the row. The row is looked up by the
 * owner's position field, so that field must be set before execute is called.
 */
package com.calretor.chumenla.collocation;

import android.content.Context;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;

class LikeToggleTask extends AsyncTask<String, Integer, Integer> {
    final TopicListFragment2 owner;

    LikeToggleTask(TopicListFragment2 owner) {
        this.owner = owner;
    }

    /**
     * params must hold at least three entries; they are passed through by position.
     */
    protected Integer sendLike(String... params) {
        return ServerApi.setTopicCollect(owner.activity, params[0], params[1], params[2]);
    }

    protected void handleLikeResult(Integer result) {
        owner.progressDialog = CommonUtils.dismissDialog(owner.progressDialog);
        TopicListInfo currentSelectedTopic = (TopicListInfo)owner.adapter.getItemAt(owner.position);
        // Codes -3, -2, -1, 0 and -10 each map to their own toast, and any code not listed gets
        // the generic connection error. Only 1 and 2 change the row.
        switch (result) {
            case -3:
                CommonUtils.showToastRes(owner.activity, R.string.not_user);
                break;

            case -2:
                CommonUtils.showToastRes(owner.activity, R.string.pwd_error);
                break;

            case -1:
                CommonUtils.showToastRes(owner.activity, R.string.params_error);
                break;

            case 0:
                CommonUtils.showToastRes(owner.activity, R.string.operation_fail);
                break;

            case 1: // like success
                // View count holds the like total and floor count holds the liked flag here. For
                // example, a total of 7 becomes 8 and the flag becomes 1.
                owner.likeCount = currentSelectedTopic.getViewCount();
                ++owner.likeCount;
                currentSelectedTopic.setViewCount(owner.likeCount);
                currentSelectedTopic.setFloorCount(1);
                // Writing the item back and notifying makes the list redraw the new total and
                // icon.
                owner.adapter.setItemAt(owner.position, currentSelectedTopic);
                owner.adapter.notifyDataSetChanged();
                break;

            case 2: // unlike success
                owner.likeCount = currentSelectedTopic.getViewCount();
                // The total is clamped at zero, so an unlike on 0 stores 0 rather than -1, while 5
                // becomes 4.
                if (owner.likeCount <= 0) {
                    owner.likeCount = 0;
                } else {
                    --owner.likeCount;
                }
                currentSelectedTopic.setViewCount(owner.likeCount);
                currentSelectedTopic.setFloorCount(0);
                owner.adapter.setItemAt(owner.position, currentSelectedTopic);
                owner.adapter.notifyDataSetChanged();
                break;

            case -10: // like limit reached
                CommonUtils.showToastRes(owner.activity, R.string.like_too_much);
                break;

            default:
                CommonUtils.showToastRes(owner.activity, R.string.connct_error);
                break;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.progressDialog = CommonUtils.createLoadingDialog((Context)owner.activity);
    }

    @Override
    protected Integer doInBackground(String... params) {
        return sendLike(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleLikeResult(result);
    }
}
