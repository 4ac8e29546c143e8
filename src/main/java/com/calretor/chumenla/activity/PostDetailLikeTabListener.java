/*
 * Switches the detail list to tab 2 and shows the post's extra data through a PostInfoAdapter that
 * is built on first use and reused after that. A click on the active tab does nothing.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.adapter.PostInfoAdapter;

class PostDetailLikeTabListener implements View.OnClickListener {
	
	final PostDetailActivity owner;
	
	PostDetailLikeTabListener(PostDetailActivity activity) {
		owner = activity;
	}
	
	public void onClick(View v) {
		if (owner.loadStep != 2) {
			owner.loadStep = 2;
			owner.updateTabColor(owner.loadStep);
			if (owner.commentAdapter == null) {
				owner.commentAdapter = new PostInfoAdapter(owner, owner.postInfo.getExtra());
			}
			owner.descList.setAdapter(owner.commentAdapter);
		}
	}
}
