/*
 * Sends a like or unlike request for a topic in the background and shows a loading dialog while it
 * runs. It then updates the row at the fragment's current position based on the result code. The
 * row's view count serves as the like count, and its floor count as the liked flag: 1 for liked, 0
 * for not liked.
 */
package com.calretor.chumenla.collocation;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;

class LikeTask2 extends AsyncTask<String, Void, Integer> {
    final CollocationFragment outer;

    LikeTask2(CollocationFragment csf) {
        this.outer = csf;
    }

    /**
     * Here the result code is the return value of setTopicCollect itself, not
     * ServerApi.resultCode.
     */
    protected Integer requestLike(String... params) {
        return ServerApi
                .setTopicCollect(outer.activity, params[0], params[1], params[2]);
    }

    protected void handleLikeResult(Integer result) {
        outer.dialog = CommonUtils.dismissDialog(outer.dialog);
        // The row is looked up before the switch, for every result code, so position must still
        // index an item in the adapter.
        TopicListInfo tmpInfo = (TopicListInfo) outer.adapter
                .getItemAt(outer.position);
        switch (result.intValue()) {
            // Code 1 means now liked: the count rises by one, so 7 becomes 8, and the flag is set.
            case 1:
                outer.likeCount = tmpInfo.getViewCount();
                outer.likeCount++;
                tmpInfo.setViewCount(outer.likeCount);
                tmpInfo.setFloorCount(1);
                outer.adapter.setItemAt(outer.position, tmpInfo);
                outer.adapter.notifyDataSetChanged();
                break;

            // Code 2 means unliked: the count falls by one but never below zero, so 5 becomes 4
            // and 0 stays 0.
            case 2:
                outer.likeCount = tmpInfo.getViewCount();
                if (outer.likeCount <= 0) {
                    outer.likeCount = 0;
                } else {
                    outer.likeCount--;
                }
                tmpInfo.setViewCount(outer.likeCount);
                tmpInfo.setFloorCount(0);
                outer.adapter.setItemAt(outer.position, tmpInfo);
                outer.adapter.notifyDataSetChanged();
                break;

            // Codes 0, -1, -2, -3 and -10 each map to their own message. Any other code is
            // reported as a connection error.
            case 0:
                CommonUtils.showToastRes(outer.activity, R.string.operation_fail);
                break;

            case -1:
                CommonUtils.showToastRes(outer.activity, R.string.params_error);
                break;

            case -2:
                CommonUtils.showToastRes(outer.activity, R.string.pwd_error);
                break;

            case -3:
                CommonUtils.showToastRes(outer.activity, R.string.not_user);
                break;

            case -10:
                CommonUtils.showToastRes(outer.activity, R.string.like_too_much);
                break;

            default:
                CommonUtils.showToastRes(outer.activity, R.string.connct_error);
                break;
        }
    }

    @Override
    protected Integer doInBackground(String... params) {
        return requestLike(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleLikeResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        outer.dialog = CommonUtils
                .createLoadingDialog(outer.activity);
    }

}
