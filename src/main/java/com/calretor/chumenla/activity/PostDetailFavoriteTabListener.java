/*
 * Switches the detail list to tab 3 and shows the post's rates through a ReplyAdapter that is
 * built on first use and reused after that. A click on the tab that is already active does
 * nothing.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.adapter.ReplyAdapter;

class PostDetailFavoriteTabListener implements View.OnClickListener {
	
	final PostDetailActivity owner;
	
	PostDetailFavoriteTabListener(PostDetailActivity activity) {
		owner = activity;
	}

	public void onClick(View v) {
		if (owner.loadStep != 3) {
			owner.loadStep = 3;
			owner.updateTabColor(owner.loadStep);
			if (owner.relatedAdapter == null) {
				owner.relatedAdapter = new ReplyAdapter(owner, owner.postInfo.getRates());
			}
			owner.descList.setAdapter(owner.relatedAdapter);
		}
	}
}
