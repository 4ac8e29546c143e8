/*
 * Sends a follow or unfollow request for a user off the main thread and updates the detail
 * screen's attention label with the outcome. doInBackground passes its three string arguments in
 * order to ServerApi.setRelationUser and returns its integer code. onPostExecute, on the UI
 * thread, maps that code to a toast and, for codes 0, 1 and 2, to a new background and text on the
 * activity's attentionText. The activity's context and attentionText fields must be set before the
 * task is executed.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class AttentionTask extends AsyncTask<String, Void, Integer> {
    
    final CollocationDetailActivity activity;
    
    AttentionTask(CollocationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Expects at least three parameters; fewer throws ArrayIndexOutOfBoundsException on the
        // background thread.
        return ServerApi.setRelationUser(params[0], params[1], params[2]);
    }

    @Override
    protected void onPostExecute(Integer result) {
        switch (result) {
        // Code 0 means the relation was removed, so the label goes back to the not-followed
        // drawable and text.
        case 0:
            // 成功
            CommonUtils.showToastText(activity.context, "取消关注成功");
            activity.attentionText.setBackgroundResource(R.drawable.not_attention);
            activity.attentionText.setText(activity.getResources().getString(R.string.not_attention));
            break;
        case 1:
            // 成功
            CommonUtils.showToastText(activity.context, "关注成功");
            activity.attentionText.setBackgroundResource(R.drawable.attention);
            activity.attentionText.setText(activity.getResources().getString(R.string.has_attention));
            break;
        // Code 2 shows the same toast and background as code 1 but sets the mutual-follow text.
        case 2:
            CommonUtils.showToastText(activity.context, "关注成功");
            activity.attentionText.setBackgroundResource(R.drawable.attention);
            activity.attentionText.setText(activity.getResources().getString(R.string.attention_each));
            break;
        case -4:
            // 保存失败
            CommonUtils.showToastRes(activity.context, R.string.operation_fail);
            break;
        case -3:
            // 用户不存在
            CommonUtils.showToastRes(activity.context, R.string.not_user);
            break;
        case -2:
            // 密码错误
            CommonUtils.showToastRes(activity.context, R.string.pwd_error);
            break;
        case -1:
            // 参数错误
            CommonUtils.showToastRes(activity.context, R.string.params_error);
            break;
        // Any code not listed above shows the connection-error toast.
        default:
            CommonUtils.showToastRes(activity.context, R.string.connct_error);
            break;
        }
    }
}
