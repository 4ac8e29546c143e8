/*
 * Starts a load-more on a footer click; startLoadMore ignores it while load-more is off or already
 * loading.
 */
package com.calretor.chumenla.view.xlist;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
	final PullState owner;

	LoadMoreClickListener(PullState pullState) {
		owner = pullState;
	}

	@Override
	public void onClick(View v) {
		owner.startLoadMore();
	}

}
