/*
 * Click handler that asks the topic detail activity to show its image source dialog.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class TopicRefreshClickListener implements View.OnClickListener {

	TopicRefreshClickListener(JZTopicDetailActivity activity) {
		this.activity = activity;
	}
	
	final JZTopicDetailActivity activity;

	@Override
	public void onClick(View v) {
		activity.showImageSourceDialog();
	}
}
