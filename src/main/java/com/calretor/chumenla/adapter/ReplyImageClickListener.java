/*
 * Opens GestureImagePagerActivity for a reply's image when it is tapped. It passes a one-element
 * "images" array holding the reply's extra field and an "image_index" of 0, so the pager starts on
 * that image.
 */
package com.calretor.chumenla.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.calretor.chumenla.activity.GestureImagePagerActivity;
import com.calretor.chumenla.data.MessageInfo;

class ReplyImageClickListener implements OnClickListener{
	final ReplyListAdapter adapter;
	private final MessageInfo reply;
	
	ReplyImageClickListener(ReplyListAdapter adapter, MessageInfo reply){
		this.adapter = adapter;
		this.reply = reply;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent ();
		intent.setClass(adapter.activity,
				GestureImagePagerActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("image_index", 0);
		// ReplyListAdapter loads the row image from this same extra field.
		bundle.putStringArray("images",
				new String[]{reply.getExtra()});
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}

}
