/*
 * A test helper whose drag and tap both build their event stream through send. Every event carries
 * the gesture's start as its down time and the current uptime as its event time, so the view sees
 * one continuous gesture.
 */
package com.calretor.chumenla.view;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** Sends one finger's down, moves and up to a view, as a person's drag does. */
public final class TouchSteps {
	private TouchSteps() {
	}

	public static void drag(View view, float x, float fromY, float toY) {
		long start = SystemClock.uptimeMillis();
		send(view, start, MotionEvent.ACTION_DOWN, x, fromY);
		int steps = 10;
		for (int i = 1; i <= steps; i++) {
			// Ten equal moves. With fromY 50 and toY 300 each step adds 25, so the moves land at
			// 75, 100 and on up to 300, and the last move already reaches toY before the up.
			send(view, start, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / steps);
		}
		send(view, start, MotionEvent.ACTION_UP, x, toY);
	}

	public static void tap(View view, float x, float y) {
		long start = SystemClock.uptimeMillis();
		send(view, start, MotionEvent.ACTION_DOWN, x, y);
		send(view, start, MotionEvent.ACTION_UP, x, y);
	}

	private static void send(View view, long start, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		// Returns the pooled event once it has been dispatched, so the view must not hold on to
		// it.
		event.recycle();
	}
}
