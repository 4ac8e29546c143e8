/*
 * Records a tapped scene as categoryId, one more than its position, so the first scene is 1 and -1
 * still means none. It then redraws the highlight.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.widget.AdapterView;

class AddTopicSceneClickListener implements AdapterView.OnItemClickListener {

	final AddTopicActivity activity;

	AddTopicSceneClickListener(AddTopicActivity addtopicactivity) {
		activity = addtopicactivity;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		activity.categoryId = position + 1;
		activity.categoryAdapter.setSelectedPosition(position);
		activity.categoryAdapter.notifyDataSetInvalidated();
	}
}
