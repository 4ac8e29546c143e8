/*
 * Opens the detail activity's image preview at the first image, index 0.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class TopicTabClickListener implements View.OnClickListener {

	TopicTabClickListener(JZTopicDetailActivity activity) {
		this.activity = activity;
	}

	final JZTopicDetailActivity activity;

	@Override
	public void onClick(View v) {

		activity.openImagePreview(0);
	}

}
