/*
 * Handles a tap on a topic row's image: it marks the row as clicked and starts a TopicActionTask
 * to fetch that topic's detail.
 */
package com.calretor.chumenla.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.calretor.chumenla.data.ReplyInfo;

class TopicActionClickListener implements View.OnClickListener {

	private final int position;
   final TopicListAdapter2 adapter;

	TopicActionClickListener(TopicListAdapter2 adapter, int index) {
              super();
              this.adapter = adapter;
		position = index;
	}

	@Override
	public void onClick(View v) {
		adapter.clickedPosition = position;
		
		SharedPreferences sp = adapter.context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		// The user id comes from the userinfo preferences and is 0 when none is stored; it goes to
		// the task as a string with the row's floor and the literal 1.
		int userId = sp.getInt("UserID", 0);
		new TopicActionTask(adapter).execute(userId+"",((ReplyInfo)adapter.items.get(adapter.clickedPosition)).getFloor()+"","1");
 		
	}
	
}
