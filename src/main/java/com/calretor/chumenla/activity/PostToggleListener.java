/*
 * Opens or closes the activity's shared static sliding menu on each click.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class PostToggleListener implements View.OnClickListener {
	
	final PostActivity owner;

	PostToggleListener(PostActivity activity) {
		owner = activity;
	}
	
	public void onClick(View v) { PostActivity.slidingMenu.toggle(); }

}
