/*
 * Retry for UserJZTopicListActivity: shows a loading dialog, stores it on the activity and queues
 * a JZTopicListLoader on the activity's executor. pageIndex is left as it is.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.view.View;

import com.calretor.chumenla.util.CommonUtils;

class UserJZTopicRefreshListener implements android.view.View.OnClickListener {

    final UserJZTopicListActivity activity;

    UserJZTopicRefreshListener(UserJZTopicListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.loadingDialog = CommonUtils.createLoadingDialog((Context) activity.context);
        activity.executor.submit(new JZTopicListLoader(activity));
    }
}
