/*
 * Reloads the topic list: shows the loading dialog, then runs JzTopicFetchRunnable on the
 * activity's executor. JzTopicHandler dismisses the dialog when the result arrives.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.view.View;

import com.calretor.chumenla.util.CommonUtils;

class JzTopicRefreshListener implements View.OnClickListener {
	final ShowJZTopicActivity activity;
	
	JzTopicRefreshListener(ShowJZTopicActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.loadingDialog = CommonUtils.createLoadingDialog((Context) activity.context);
		activity.executor.submit(new JzTopicFetchRunnable(activity));
	}
}
