/*
 * Starts ShareActivity for the current topic with share type 4, the author portrait, the topic id,
 * the forum id, tag three and a shortened author name as the subject.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class TopicShareClickListener implements View.OnClickListener {
	TopicShareClickListener(JZTopicDetailActivity activity) {
		this.activity = activity;
	}

	final JZTopicDetailActivity activity;

	@Override
	public void onClick(View v) {

		String title = activity.topicInfo.getAuthorName();
		// Names longer than 20 characters are cut to 20 plus an ellipsis, so a 25-character name
		// becomes 23 characters.
		if (title.length() > 20) {
			title = title.substring(0, 20);
			title += "...";
		}

		Intent intent = new Intent();
		intent.putExtra("shareType", 4);
		intent.putExtra("imgUrl", activity.topicInfo.getAuthorPortrait());
		intent.putExtra("topicID", activity.topicInfo.getTopicId());
		intent.putExtra("userID", activity.topicInfo.getForumId());
		intent.putExtra("nickName", activity.topicInfo.getTagThree());
		intent.putExtra("subject", title);
		intent.setClass(activity.context, ShareActivity.class);
		activity.startActivity(intent);
	}

}
