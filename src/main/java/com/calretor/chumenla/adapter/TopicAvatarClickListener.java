/*
 * Opens UserinfoActivity for a tapped avatar, passing the row's getForumId value as "personid". It
 * also records the row in the adapter's clickedPosition, the same field LikeTask reads.
 */
package com.calretor.chumenla.adapter;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.activity.UserinfoActivity;
import com.calretor.chumenla.data.TopicListInfo;

class TopicAvatarClickListener implements View.OnClickListener {
	private final int position;
	final TopicListAdapter adapter;

	TopicAvatarClickListener(TopicListAdapter adapter1, int i) {
		adapter = adapter1;
		position = i;
	}

	public void onClick(View view) {
		adapter.clickedPosition = position;
		Intent intent = new Intent(adapter.context, UserinfoActivity.class);
		intent.putExtra("personid",
				((TopicListInfo) adapter.items.get(adapter.clickedPosition))
						.getForumId());
		adapter.context.startActivity(intent);
	}
}
