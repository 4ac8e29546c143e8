/*
 * Opens the post belonging to a tapped goods item by starting LoadPostListTask.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.data.UserInfo;

/**
 * 打开所点击条目对应的帖子详情
 * 
 */
	class ReplyItemClickListener implements View.OnClickListener {
		
		final CollocationDetailActivity activity;
		
		ReplyItemClickListener(CollocationDetailActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			// The view's tag must hold an Integer index into topicItems, and that item's getLevel
			// value is sent as the post id.
			int index = (Integer) v.getTag();
			UserInfo userInfo = activity.topicItems.get(index);
			new LoadPostListTask(activity).execute(userInfo.getLevel());
		}

	}
