/*
 * Click handler that clears the chosen topic. topicId goes back to 0, the label empties, and the
 * delete button shows an arrow and stops taking clicks.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.R;

class AddTopicClearListener implements View.OnClickListener {

	final AddTopicActivity activity;

	AddTopicClearListener(AddTopicActivity addtopicactivity) {
		activity = addtopicactivity;
	}

	@Override
	public void onClick(View v) {
		activity.topicId = 0;
		activity.joinActivityText.setText("");
		activity.deleteButton.setImageResource(R.drawable.arrow_go_right);
		activity.deleteButton.setClickable(false);
	}
}
