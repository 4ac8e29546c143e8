package com.calretor.chumenla.view.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that holds zoomable pictures or sits inside another pager.
 * Pinch zoom inside a ViewPager can make onInterceptTouchEvent throw an IllegalArgumentException
 * (a pointer index gone); that touch is then not intercepted. While a finger is on it, the
 * outer pager given to setmPager leaves the touch to this one.
 */
public class HackyViewPager extends ViewPager {

	private ViewPager mPager;

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setmPager(ViewPager pager) {
		mPager = pager;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (mPager != null) {
			int action = ev.getAction() & MotionEvent.ACTION_MASK;
			mPager.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP
					&& action != MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(ev);
	}
}
