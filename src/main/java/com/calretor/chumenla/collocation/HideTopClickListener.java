/*
 * Handles a tap on the back-to-top label: it invalidates the owner fragment's list adapter and
 * then hides the label again.
 */
package com.calretor.chumenla.collocation;

import android.view.View;

class HideTopClickListener implements View.OnClickListener {
    final TopicListFragment owner;

    HideTopClickListener(TopicListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.adapter.notifyDataSetInvalidated();
        owner.backToTopButton.setVisibility(View.GONE);
    }
}
