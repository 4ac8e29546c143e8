/*
 * On click, scrolls the profile scroll view back to its top and hides the back-to-top button until
 * ScrollTouchListener shows it again.
 */
package com.calretor.chumenla.activity;

import android.view.View;

/**
 * 单击按钮返回到顶部
 */
class ScrollToTopClickListener implements View.OnClickListener {
	final UserinfoActivity activity;

	ScrollToTopClickListener(UserinfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.scrollView.scrollTo(0, 0);
		activity.scrollTopButton.setVisibility(View.GONE);
	}

}
