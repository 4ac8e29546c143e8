/*
 * Opens a tapped topic by running JzTopicDetailTask with the user id, the topic's id and type "4".
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calretor.chumenla.data.TopicListInfo;

class JzTopicItemClickListener implements AdapterView.OnItemClickListener {
	final ShowJZTopicActivity activity;
	
	JzTopicItemClickListener(ShowJZTopicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the list header
		if(position >= 1) {
			// Shifts past the header to get the adapter index; for example, position 3 maps to
			// item 2.
			activity.selectedIndex = position - 1;
			JzTopicDetailTask mJzTopicDetailTask = new JzTopicDetailTask(activity);
			mJzTopicDetailTask.execute(
					String.valueOf(activity.userId), 
					String.valueOf(((TopicListInfo) activity.topicAdapter.getItem(activity.selectedIndex)).getTopicId()), "4");
		}
	}
}
