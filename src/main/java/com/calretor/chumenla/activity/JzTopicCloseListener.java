/*
 * Closes ShowJZTopicActivity when its close control is clicked, without setting any result.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class JzTopicCloseListener implements View.OnClickListener {
	final ShowJZTopicActivity activity;
	
	JzTopicCloseListener(ShowJZTopicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
