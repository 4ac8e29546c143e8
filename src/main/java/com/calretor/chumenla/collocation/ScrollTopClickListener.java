package com.calretor.chumenla.collocation;

import android.view.View;

class ScrollTopClickListener
implements View.OnClickListener
{
	final TopicListFragment2 owner;
	ScrollTopClickListener(TopicListFragment2 tvf)
	{
		owner = tvf;
	}
	/**
	 * Invalidates the adapter and hides the button until onScrollStateChanged shows it again.
	 */
	public void onClick(View v) {
		owner.adapter.notifyDataSetInvalidated();
		owner.topButton.setVisibility(View.GONE);
	}
}
