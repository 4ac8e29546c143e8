/*
 * Pauses the ad pager's timed auto-advance while a finger is down or moving on it, and re-arms it
 * five seconds after the gesture ends.
 */
package com.calretor.chumenla.collocation;

import android.view.MotionEvent;
import android.view.View;

class AutoScrollTouchListener implements View.OnTouchListener {
    final CollocationLoadTask task;

    AutoScrollTouchListener(CollocationLoadTask csf) {
        this.task = csf;
    }

    /**
     * Action 0 is down, 1 is up and 2 is move; any other action, such as cancel, also re-arms the
     * timer. Returning false lets the pager still handle the touch and scroll.
     */
    public boolean onTouch(View view, MotionEvent motionevent) {
        switch (motionevent.getAction()) {
            default:
                task.outer.adHandler.postDelayed(task.outer.adRunnable, 5000L);
                break;

            case 0:
            case 2:
                task.outer.adHandler.removeCallbacks(task.outer.adRunnable);
                break;

            case 1:
                task.outer.adHandler.postDelayed(task.outer.adRunnable, 5000L);
                break;
        }
        return false;
    }
}
