/*
 * Opens UserinfoActivity for the reply's author when the avatar is tapped, starting it from the
 * adapter's activity.
 */
package com.calretor.chumenla.adapter;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.activity.UserinfoActivity;
import com.calretor.chumenla.data.MessageInfo;

class ReplyUserClickListener implements View.OnClickListener {

	private final MessageInfo reply;
   final CollocationReplyAdapter adapter;

	ReplyUserClickListener(CollocationReplyAdapter adapter, MessageInfo reply) {
               super();
               this.adapter = adapter;
		this.reply = reply;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, UserinfoActivity.class);
		// The profile id comes from the reply's message id; unlike the topic list avatar, no
		// topicType extra is sent.
		intent.putExtra("personid", reply.getMsgId());
		adapter.activity.startActivity(intent);
	}

}
