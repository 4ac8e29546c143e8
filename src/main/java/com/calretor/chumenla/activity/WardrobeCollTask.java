/*
 * Fetches the detail of the topic at activity.position in ShowWardrobeCollActivity's adapter and,
 * on success, opens CollocationDetailActivity with it. doInBackground calls
 * ServerApi.getTopicDetail with the wardrobe id, that item's topic id and "0". It stores the
 * result in topicInfo and returns ServerApi.resultCode. While the static
 * AppSettings.notificationsEnabled is true, no loading dialog, toast or detail screen appears.
 * Every path of onPostExecute leaves that flag false.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;

/**
 * 搭配详情查询异步线程
 */
class WardrobeCollTask extends AsyncTask<String, Void, Integer> {

    /**
     * 引用外部父类
     */
    final ShowWardrobeCollActivity activity;

    /**
     * 自定义构建函数
     */
    WardrobeCollTask(ShowWardrobeCollActivity activity) {
        this.activity = activity;
    }

    /**
     * 异步查询搭配详情
     */
    @Override
    protected Integer doInBackground(String... params) {
        // Runs on the worker thread, so the adapter must still hold a TopicListInfo at position
        // when this executes.
        activity.topicInfo = ServerApi.getTopicDetail(activity.context, String.valueOf(activity.wardrobeId),
                String.valueOf(((TopicListInfo) activity.adapter.getItemAt(activity.position)).getTopicId()), "0");
        return ServerApi.resultCode;
    }

    /**
     * 异步后处理查询返回结果
     */
    @Override
    protected void onPostExecute(Integer result) {
        activity.loadingDialog = CommonUtils.dismissDialog(activity.loadingDialog);
        switch (result) {
            // The item is removed from the list whether or not the flag was set.
            case 0: // 帖子已被删除
                if (!AppSettings.notificationsEnabled) {
                    CommonUtils.showToastText((Context) activity.context, "该数据已被删除");
                }
                AppSettings.notificationsEnabled = false;
                activity.adapter.removeItemAt(activity.position);
                activity.adapter.notifyDataSetChanged();
                break;
            case 1:
                if (!AppSettings.notificationsEnabled) {
                    Intent it = new Intent(activity.context, CollocationDetailActivity.class);
                    it.putExtra("mTopicListInfo", activity.topicInfo);
                    // The detail screen receives the same "0" topic type that was sent with the
                    // request.
                    it.putExtra("topicType", "0");
                    activity.context.startActivity(it);
                } else {
                    AppSettings.notificationsEnabled = false;
                }
                break;
            default:
                if (!AppSettings.notificationsEnabled) {
                    CommonUtils.showToastRes(activity.context, R.string.connct_error);
                } else {
                    AppSettings.notificationsEnabled = false;
                }
                break;
        }
    }

    @Override
    protected void onPreExecute() {
        if (!AppSettings.notificationsEnabled) {
            activity.loadingDialog = CommonUtils.createLoadingDialog((Context) activity.context);
        }
        super.onPreExecute();
    }
}
