/*
 * Opens ShareActivity with the current topic's portrait URL and id, its forum id as userID and
 * getTagThree as nickName, plus shareType 1.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

	class ShareClickListener implements View.OnClickListener {
		
		final CollocationDetailActivity activity;
		
		ShareClickListener(CollocationDetailActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.putExtra("shareType", 1);
			intent.putExtra("imgUrl", activity.topicInfo.getAuthorPortrait());
			intent.putExtra("topicID", activity.topicInfo.getTopicId());
			// The userID extra comes from getForumId, the same value UserInfoClickListener sends
			// as personid.
			intent.putExtra("userID", activity.topicInfo.getForumId());
			intent.putExtra("nickName", activity.topicInfo.getTagThree());
			intent.setClass(activity.context, ShareActivity.class);
			activity.startActivity(intent);
		}

	}
