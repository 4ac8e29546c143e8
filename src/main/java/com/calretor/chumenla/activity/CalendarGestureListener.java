package com.calretor.chumenla.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A horizontal swipe on the month grid: right to left shows the next month, left to right the
 * previous one.
 */
class CalendarGestureListener extends GestureDetector.SimpleOnGestureListener {
	final CalendarActivity activity;

	CalendarGestureListener(CalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 == null || e2 == null) {
			return false;
		}
		float dx = e2.getX() - e1.getX();
		if (dx < -80) {
			new CalendarNextMonthListener(activity).onClick(activity.gridView);
			return true;
		} else if (dx > 80) {
			new CalendarPrevMonthListener(activity).onClick(activity.gridView);
			return true;
		}
		return false;
	}
}
