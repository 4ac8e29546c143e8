/*
 * Reloads from the first page when the retry view is tapped, by resetting page to 0 and submitting
 * a FetchTask.
 */
package com.calretor.chumenla.collocation;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final TopicListFragment2 owner;

	RetryClickListener(TopicListFragment2 tvf) {
		this.owner = tvf;
	}

	public void onClick(View v) {
		owner.page = 0;
		owner.executor.submit(new FetchTask(this.owner));
	}
}
