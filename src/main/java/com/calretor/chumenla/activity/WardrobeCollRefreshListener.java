/*
 * Restarts the collection load: opens the progress dialog, stored so WardrobeCollHandler can
 * dismiss it, then runs WardrobeCollFetchRunnable on the activity's executor.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.view.View;

import com.calretor.chumenla.util.CommonUtils;

class WardrobeCollRefreshListener implements View.OnClickListener {
	final ShowWardrobeCollActivity activity;
	
	WardrobeCollRefreshListener(ShowWardrobeCollActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.progressDialog = CommonUtils.createLoadingDialog((Context) activity.context);
		activity.executor.submit(new WardrobeCollFetchRunnable(activity));
	}
}
