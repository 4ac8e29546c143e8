/*
 * Click handler that opens the activity list for a result; the choice comes back to the activity's
 * onActivityResult under request code 101.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class AddTopicAcClickListener implements View.OnClickListener {

	final AddTopicActivity activity;

	AddTopicAcClickListener(AddTopicActivity addtopicactivity) {
		activity = addtopicactivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, ShowAcListActivity.class);
		activity.startActivityForResult(intent, 101);
	}
}
