/*
 * Sends a follow or unfollow request for a user in the background and updates the detail screen's
 * attention button to match the server's answer. The three string arguments go straight to
 * setRelationUser in order, and its integer code is handed to showFollowResult on the UI thread.
 * Only codes 0, 1 and 2 change the button; negative and unknown codes show a toast and leave the
 * button as it was.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class FollowUserTask extends AsyncTask {
    final JZTopicDetailActivity activity;

    FollowUserTask(JZTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return followUser((String[]) ((String[]) params));
    }

    @Override
    protected void onPostExecute(Object result) {
        Integer r = (Integer) result;
        showFollowResult(r);
    }

    /**
     * Follow or unfollow user
     */
    protected Integer followUser(String ... params) {
        // The meaning of each argument is set by ServerApi.setRelationUser; this method only
        // passes them through in the order given to execute.
        return ServerApi.setRelationUser(params[0], params[1], params[2]);
    }

    /**
     * Handle follow result
     */
    protected void showFollowResult(Integer errorCode) {
        // Codes 1 and 2 both report success with the same toast and attention background but
        // differ in label: 1 shows has_attention and 2 shows attention_each. Code 0 restores the
        // not_attention background and label.
        switch (errorCode) {
            case 0:
                CommonUtils.showToastText(activity.context, "取消关注成功");
                activity.attentionButton.setBackgroundResource(R.drawable.not_attention);
                activity.attentionButton.setText(activity.getResources().getString(R.string.not_attention));
                break;
            case 1:
                CommonUtils.showToastText(activity.context, "关注成功");
                activity.attentionButton.setBackgroundResource(R.drawable.attention);
                activity.attentionButton.setText(activity.getResources().getString(R.string.has_attention));
                break;
            case 2:
                CommonUtils.showToastText(activity.context, "关注成功");
                activity.attentionButton.setBackgroundResource(R.drawable.attention);
                activity.attentionButton.setText(activity.getResources().getString(R.string.attention_each));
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
            case -4:
                CommonUtils.showToastRes(activity.context, R.string.operation_fail);
                break;
            default:
                CommonUtils.showToastRes(activity.context, R.string.connct_error);
                break;
        }
    }
}
