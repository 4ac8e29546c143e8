/*
 * Switches the detail list to tab 1 and shows the post summary through a PostPicAdapter sized to
 * the screen width. The adapter is built on first use and reused after that; a click on the active
 * tab does nothing.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.adapter.PostPicAdapter;

class PostDetailReplyTabListener implements View.OnClickListener {
	
	final PostDetailActivity owner;
	
	PostDetailReplyTabListener(PostDetailActivity activity) {
		owner = activity;
	}
	
	public void onClick(View v) {
		if (owner.loadStep != 1) {
			owner.loadStep = 1;
			owner.updateTabColor(owner.loadStep);
			if (owner.descAdapter == null) {
				owner.descAdapter = new PostPicAdapter(owner, owner.postInfo.getSummary(), owner.screenWidth);
			}
			owner.descList.setAdapter(owner.descAdapter);
		}
	}

}
