/*
 * Back button handler that finishes the topic detail activity directly, with no synthetic key
 * event and no result.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class TopicBackListener implements View.OnClickListener {
	
	TopicBackListener (JZTopicDetailActivity activity) {
		this.activity = activity;
	}

	final JZTopicDetailActivity activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
