/*
 * Handles a tap on a topic's like count. With no stored user id it opens LoginActivity; otherwise
 * it runs a LikeTask with the topic id, the user id and the password, all as strings.
 */
package com.calretor.chumenla.adapter;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.activity.LoginActivity;
import com.calretor.chumenla.data.TopicListInfo;

class TopicLikeClickListener implements View.OnClickListener {
	private final int position;
	final TopicListAdapter adapter;

	TopicLikeClickListener(TopicListAdapter adapter1, int i) {
		adapter = adapter1;
		position = i;
	}

	public void onClick(View view) {
		// Set before LikeTask is built, because its constructor picks the row from this field.
		adapter.clickedPosition = position;
		if (adapter.userId == 0) {
			Intent intent = new Intent(adapter.context, LoginActivity.class);
			adapter.context.startActivity(intent);
		} else {
			LikeTask task = new LikeTask(adapter);
			task.execute(new String[] {
					(new StringBuilder(
							String.valueOf(((TopicListInfo) adapter.items
									.get(position)).getTopicId())))
							.toString(),
					(new StringBuilder(String.valueOf(adapter.userId)))
							.toString(), adapter.userPassword });
		}
	}
}
