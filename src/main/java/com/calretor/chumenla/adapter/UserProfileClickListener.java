/*
 * Opens UserinfoActivity for a reply's author when the avatar is tapped in ReplyListAdapter.
 */
package com.calretor.chumenla.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.calretor.chumenla.activity.UserinfoActivity;
import com.calretor.chumenla.data.MessageInfo;

class UserProfileClickListener implements OnClickListener{
	final ReplyListAdapter adapter;
	private final MessageInfo reply;
	
	UserProfileClickListener(ReplyListAdapter adapter, MessageInfo reply){
		this.adapter = adapter;
		this.reply = reply;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,UserinfoActivity.class);
		// The reply's message id is sent under the "personid" key, the same key UserClickListener
		// uses.
		intent.putExtra("personid", reply.getMsgId());
		adapter.activity.startActivity(intent);
	}

}
