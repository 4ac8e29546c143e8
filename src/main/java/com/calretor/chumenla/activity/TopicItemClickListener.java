/*
 * Grid item-click handler that records the clicked position and, when a network is available,
 * starts AcDetailDeleteTask for the clicked topic.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.NetworkUtils;

class TopicItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final AcDetailActivity activity;

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The position is stored before the network check, so it is updated even when the task
        // never starts.
        activity.currentPage = i;
        if (!NetworkUtils.isNetworkAvailable(activity.context)) {
            CommonUtils.showToastRes(activity.context, R.string.networkstatus_false);
            return;
        } else {
            (new AcDetailDeleteTask(activity)).execute(new String[]{String
                    .valueOf(activity.userId), String
                    .valueOf(((TopicListInfo) activity.topicList.get(i))
                            .getTopicId()), "2"});
            return;
        }
    }

    TopicItemClickListener(AcDetailActivity acdetailactivity) {
        super();
        activity = acdetailactivity;
    }
}
