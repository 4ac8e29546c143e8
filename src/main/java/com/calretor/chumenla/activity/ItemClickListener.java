/*
 * Opens the detail of a tapped topic by running TopicDetailTask, which fetches the topic and then
 * opens the detail screen or updates the row. Without a connection it shows a toast and does
 * nothing else.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.NetworkUtils;

class ItemClickListener implements View.OnClickListener {
    
    final CommonCollocationActivity activity;
    private final int position;
    private final TopicListInfo info;
    
    ItemClickListener(CommonCollocationActivity activity, int position, TopicListInfo info) {
        this.activity = activity;
        this.position = position;
        this.info = info;
    }
    
    @Override
    public void onClick(View view) {
        // 进入详情界面
        if (!NetworkUtils.isNetworkAvailable(activity.context)) {
            CommonUtils.showToastRes(activity.context, R.string.networkstatus_false);
            return;
        }
        // Stored before the task runs because TopicDetailTask reads activity.position in
        // onPostExecute to find, replace or remove the row.
        activity.position = position;

        // Arguments are the user id, topic id and topic type, in the order TopicDetailTask passes
        // them to getTopicDetail.
        new TopicDetailTask(activity).execute(String.valueOf(activity.userId), String.valueOf(info.getTopicId()), activity.topicType);
    }
}
