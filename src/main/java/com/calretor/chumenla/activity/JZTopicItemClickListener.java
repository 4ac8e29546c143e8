/*
 * On a list item click, starts JZTopicDetailTask with the user id, the tapped topic's id and the
 * flag 4.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calretor.chumenla.data.TopicListInfo;

/**
 * 点击巨赞话题搭配条目,获取巨赞话题详情
 */
class JZTopicItemClickListener implements AdapterView.OnItemClickListener {
	final UserJZTopicListActivity activity;

	JZTopicItemClickListener(UserJZTopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Position 0 is ignored, and every other position is shifted down by one to index the
		// adapter, so position 3 reads item 2.
		if (position >= 1) {
			new JZTopicDetailTask(activity).execute(
					String.valueOf(activity.userId),
					String.valueOf(((TopicListInfo) activity.adapter
							.getItem(position - 1)).getTopicId()), "4");
		}
	}
}
