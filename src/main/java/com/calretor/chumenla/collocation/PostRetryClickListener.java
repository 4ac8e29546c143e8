/*
 * Retry button handler that reloads the post list from page 0, so a successful load replaces the
 * grid and hides the error view.
 */
package com.calretor.chumenla.collocation;

import android.view.View;

class PostRetryClickListener implements View.OnClickListener {
	final PostListFragment fragment;
	
	PostRetryClickListener(PostListFragment f){
		fragment=f;
	}

	@Override
	public void onClick(View v) {
		fragment.page = 0;
		new PostLoadTask(fragment).execute();
	}

}
