/*
 * Handles a tap on the error layout by restarting the load from page 0 on the owner's thread pool.
 */
package com.calretor.chumenla.collocation;

import android.view.View;

class RetryLoadClickListener implements View.OnClickListener {
    final TopicListFragment owner;

    RetryLoadClickListener(TopicListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.page = 0;
        owner.executor.submit(new LoadTopicsRunnable(owner));
    }
}
