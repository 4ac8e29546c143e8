/*
 * Closes the post detail screen when the view it is attached to is clicked.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class PostDetailBackListener implements View.OnClickListener {
	
	final PostDetailActivity owner;
	
	PostDetailBackListener(PostDetailActivity activity) {
		owner = activity;
	}
	
	public void onClick(View v) {
		owner.finish();
	}

}
