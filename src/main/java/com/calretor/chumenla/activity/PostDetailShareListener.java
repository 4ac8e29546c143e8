/*
 * Opens ShareActivity with share type 3, the post's tag as the title, its thread id, and the
 * user's id and nick name.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class PostDetailShareListener implements View.OnClickListener {
	
	final PostDetailActivity owner;
	
	PostDetailShareListener(PostDetailActivity activity) {
		owner = activity;
	}
	
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("shareType", 3);
		// The image address is made by appending a fixed file suffix to the post's getLastTime
		// value.
		String shareImg = owner.postInfo.getLastTime() + "_790x10000q75.jpg";
		intent.putExtra("title", owner.postInfo.getAuthorTag());
		intent.putExtra("imgUrl", shareImg);
		intent.putExtra("topicID", owner.postInfo.getThreadId());
		intent.putExtra("userID", owner.userId);
		intent.putExtra("nickName", owner.nickName);
		intent.setClass(owner.context, ShareActivity.class);
		owner.startActivity(intent);
	}
	
}
