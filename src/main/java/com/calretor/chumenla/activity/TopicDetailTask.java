/*
 * Fetches one topic's detail, then either opens the detail screen or refreshes the tapped row,
 * depending on the shared AppSettings.notificationsEnabled flag. When the flag is false, it shows
 * a loading dialog, opens CollocationDetailActivity when data arrives, and shows a toast when the
 * topic is gone. When the flag is true, as LikeTask leaves it after a like change, it runs without
 * a dialog: it replaces the row only if its liked flag changed, then clears the flag. The row is
 * found by activity.position, which ItemClickListener sets before execute.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;

class TopicDetailTask extends AsyncTask<String, Void, Integer> {

    final CommonCollocationActivity activity;
    
    TopicDetailTask(CommonCollocationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(String... params) {
        // The detail is stored in activity.topicInfo, and the code is read from the static
        // ServerApi.resultCode right after the call.
        activity.topicInfo = ServerApi.getTopicDetail(activity.context, params[0], params[1], params[2]);
        return ServerApi.resultCode;
    }

    @Override
    protected void onPostExecute(Integer result) {
        activity.loadingDialog = CommonUtils.dismissDialog(activity.loadingDialog);
        switch (result) {
        case 1:
            // 有数据
            if (AppSettings.notificationsEnabled) {
                // 仅在数据变化时更新列表项
                TopicListInfo info = (TopicListInfo) activity.topicList.get(activity.position);
                // Floor count holds the liked flag, so the row is replaced only when the like
                // state differs, e.g. 0 in the list and 1 from the server.
                if (info.getFloorCount() != activity.topicInfo.getFloorCount()) {
                    activity.rankAdapter.setItemAt(activity.position, activity.topicInfo);
                    activity.rankAdapter.notifyDataSetChanged();
                }
                // Cleared so the next tap on a row opens the detail screen again.
                AppSettings.notificationsEnabled = false;
            } else {
                Intent intent = new Intent(activity.context, CollocationDetailActivity.class);
                intent.putExtra("mTopicListInfo", activity.topicInfo);
                intent.putExtra("topicType", activity.topicType);
                activity.context.startActivity(intent);
            }
            break;
        case 0:
            // 暂无数据
            if (!AppSettings.notificationsEnabled)
                CommonUtils.showToastText(activity.context, "该数据已被删除");
            AppSettings.notificationsEnabled = false;
            // Code 0 means the topic no longer exists: the row is removed in both modes and the
            // flag is cleared.
            activity.rankAdapter.removeItemAt(activity.position);
            activity.rankAdapter.notifyDataSetChanged();
            break;
        // A parameter error changes nothing beyond the dialog already closed above.
        case -1:
            // 参数错误
            break;
        default:
            // 请求失败
            CommonUtils.showToastRes(activity.context, R.string.connct_error);
            break;
        }
    }

    @Override
    protected void onPreExecute() {
        // With the flag set, no dialog is created for this run.
        if (!AppSettings.notificationsEnabled)
            activity.loadingDialog = CommonUtils.createLoadingDialog(activity.context);
        super.onPreExecute();
    }
}
