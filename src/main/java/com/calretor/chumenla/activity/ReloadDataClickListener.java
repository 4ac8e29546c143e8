/*
 * Starts LoadTopicTask with no arguments; the task reads all it needs from the activity.
 */
package com.calretor.chumenla.activity;

import android.view.View;

	/**
	 * 加载关联话题并打开详情
	 */
	class ReloadDataClickListener implements View.OnClickListener {
		
		final CollocationDetailActivity activity;
		
		ReloadDataClickListener(CollocationDetailActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			new LoadTopicTask(activity).execute();
		}
	}
