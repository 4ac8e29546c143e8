/*
 * Handles a tap on a topic row's avatar: it records the row in the adapter's clickedPosition and
 * opens UserinfoActivity with the row's reply id as personid and topicType 0.
 */
package com.calretor.chumenla.adapter;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.activity.UserinfoActivity;
import com.calretor.chumenla.data.ReplyInfo;

class AvatarClickListener3 implements View.OnClickListener {

	private final int position;
   final TopicListAdapter2 adapter;

	AvatarClickListener3(TopicListAdapter2 adapter, int position) {
               super();
               this.adapter = adapter;
		// The position is fixed when the row is bound, and getView makes a fresh listener for a
		// recycled row.
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.clickedPosition = position;
		Intent intent = new Intent(adapter.context, UserinfoActivity.class);
		intent.putExtra("personid", ((ReplyInfo)adapter.items.get(position)).getReplyId());
		intent.putExtra("topicType", "0");
		adapter.context.startActivity(intent);
		
	}
}
