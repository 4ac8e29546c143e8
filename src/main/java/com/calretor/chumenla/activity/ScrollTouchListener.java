/*
 * Shows the back-to-top button only when a touch ends with the scroll view scrolled past half the
 * screen height. It hides the button during any other touch action.
 */
package com.calretor.chumenla.activity;

import android.view.MotionEvent;
import android.view.View;

import com.calretor.chumenla.util.CommonUtils;

/**
 * 当显示第二屏时,显示返回到顶部按钮
 */
class ScrollTouchListener implements View.OnTouchListener {
	final UserinfoActivity activity;

	ScrollTouchListener(UserinfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// For example, on a screen 1920 pixels high the button appears once scrollY exceeds
			// 960.
			if (activity.scrollView.getScrollY() > (CommonUtils.getScreenHeight(activity) / 2)) {
				activity.scrollTopButton.setVisibility(View.VISIBLE);
			} else {
				activity.scrollTopButton.setVisibility(View.GONE);
			}
		} else {
			activity.scrollTopButton.setVisibility(View.GONE);
		}
		// Returning false leaves the event unconsumed, so the scroll view still scrolls.
		return false;
	}

}
