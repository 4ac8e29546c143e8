/*
 * Toggles a like for one topic in the list screen and updates that row's counters. onPreExecute
 * opens a loading dialog and onPostExecute closes it first; the background call passes its three
 * string arguments to ServerApi.setTopicCollect. The row to change is found by activity.position,
 * which must be set before execute, as LoginOrLikeClickListener does. The like count is kept in
 * the item's view count and the liked flag in its floor count, 1 for liked and 0 for not.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;

class CommentLikeTask extends AsyncTask<String, Void, Integer> {
    
    final CommonCollocationActivity activity;
    
    CommentLikeTask(CommonCollocationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(String... params) {
        return ServerApi.setTopicCollect(activity.context, params[0], params[1], params[2]);
    }

    @Override
    protected void onPostExecute(Integer result) {
        activity.loadingDialog = CommonUtils.dismissDialog(activity.loadingDialog);
        // The item is read before the switch for every code, so the adapter must hold an item at
        // activity.position even when the request fails.
        TopicListInfo info = (TopicListInfo) activity.rankAdapter.getItemAt(activity.position);
        switch (result) {
        case 1:
            // 喜欢成功
            activity.likeCount = info.getViewCount();
            activity.likeCount += 1;
            info.setViewCount(activity.likeCount);
            info.setFloorCount(1);
            // The changed item is written back at the same position, and notifyDataSetChanged
            // redraws the list.
            activity.rankAdapter.setItemAt(activity.position, info);
            activity.rankAdapter.notifyDataSetChanged();
            break;

        case 2:
            // 取消喜欢成功
            activity.likeCount = info.getViewCount();
            // The count never goes below 0: 0 stays 0, while 5 becomes 4.
            if (activity.likeCount <= 0) {
                activity.likeCount = 0;
            } else {
                activity.likeCount -= 1;
            }
            info.setViewCount(activity.likeCount);
            info.setFloorCount(0);
            activity.rankAdapter.setItemAt(activity.position, info);
            activity.rankAdapter.notifyDataSetChanged();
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
        case -10:
            // 喜欢次数过多
            CommonUtils.showToastRes(activity.context, R.string.like_too_much);
            break;
        // Here code 0 means the save failed, not that there was no data.
        case 0:
            // 保存失败
            CommonUtils.showToastRes(activity.context, R.string.operation_fail);
            break;
        // Any unlisted code, including other positive values, shows a connection-error toast.
        default:
            // 请求失败
            CommonUtils.showToastRes(activity.context, R.string.connct_error);
            break;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingDialog = CommonUtils.createLoadingDialog(activity.context);
    }
}
