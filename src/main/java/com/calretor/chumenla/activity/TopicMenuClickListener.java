/*
 * Shows a fresh dialog, created from the activity's buildDeleteDialog builder, each time the menu
 * button is tapped.
 */
package com.calretor.chumenla.activity;

import android.app.AlertDialog;
import android.view.View;

class TopicMenuClickListener implements View.OnClickListener {
	TopicMenuClickListener(JZTopicDetailActivity activity) {
		this.activity = activity;
	}
	final JZTopicDetailActivity activity;
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = activity.buildDeleteDialog();
		AlertDialog openDialog = builder.create();
		openDialog.show();
	}

}
