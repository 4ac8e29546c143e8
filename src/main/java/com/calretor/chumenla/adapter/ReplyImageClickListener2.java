/*
 * Opens the reply's attached image in GestureImagePagerActivity as a one-element images array,
 * with image_index 0 so the pager starts on that single image.
 */
package com.calretor.chumenla.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calretor.chumenla.activity.GestureImagePagerActivity;
import com.calretor.chumenla.data.MessageInfo;

class ReplyImageClickListener2 implements View.OnClickListener {

	private final MessageInfo reply;
   final CollocationReplyAdapter adapter;

	ReplyImageClickListener2(CollocationReplyAdapter adapter, MessageInfo reply) {
              super();
              this.adapter = adapter;
		this.reply = reply;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		intent.setClass(adapter.activity, GestureImagePagerActivity.class);
		
		Bundle bundle = new Bundle();
		bundle.putInt("image_index", 0);
		// Uses the same extra value that the adapter loaded into the image view.
		bundle.putStringArray("images", new String[]{reply.getExtra()});
		intent.putExtras(bundle);

		adapter.activity.startActivity(intent);
	}

}
