/*
 * On click, checks connectivity and shows a toast if there is none; otherwise it records the row
 * position and starts TopicDetailTask2 with the user id, the topic id and the topic's hot score as
 * strings.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.NetworkUtils;

/**
 * 用户点击话题时,检查网络后获取话题详情
 */
class LikeClickListener implements View.OnClickListener {
	final UserTopicListActivity activity;
	private final int position;
	private final TopicListInfo info;

	LikeClickListener(UserTopicListActivity activity, int position, TopicListInfo info) {
		this.activity = activity;
		this.position = position;
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		if (!NetworkUtils.isNetworkAvailable(activity.context)) {
			CommonUtils.showToastRes(activity.context, R.string.networkstatus_false);
		} else {
			// Set before the task starts, because TopicDetailTask2 reads currentPosition to find
			// the row it later replaces or removes.
			activity.currentPosition = position;
			new TopicDetailTask2(activity).execute(String.valueOf(activity.userId),
					String.valueOf(info.getTopicId()), String.valueOf(info.getHotScore()));
		}
	}
}
