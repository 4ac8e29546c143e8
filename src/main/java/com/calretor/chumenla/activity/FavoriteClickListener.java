/*
 * On click, checks connectivity and either shows a no-network toast or records the row position
 * and starts UpdateCollocationTask with the user id, the topic id and the flag 0.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.NetworkUtils;

/**
 * 点击话题,检查网络后执行话题请求
 */
class FavoriteClickListener implements View.OnClickListener {
	final UserinfoActivity activity;
	private final int position;
	private final TopicListInfo info;

	FavoriteClickListener(UserinfoActivity activity, int position, TopicListInfo info) {
		this.activity = activity;
		this.position = position;
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		if (!NetworkUtils.isNetworkAvailable(activity.context)) {
			CommonUtils.showToastRes(activity.context, R.string.networkstatus_false);
		} else {
			// Stored on the activity before the task starts, because the task receives only the
			// activity and string ids, not the row position.
			activity.currentPosition = position;
			new UpdateCollocationTask(activity).execute(String.valueOf(activity.userId),
					String.valueOf(info.getTopicId()), "0");
		}
	}
}
