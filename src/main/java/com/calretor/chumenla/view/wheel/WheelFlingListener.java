/*
 * Gesture callback that turns a fling into a Scroller fling, which WheelScroller's handler then
 * animates.
 */
package com.calretor.chumenla.view.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 见view的手势监听
 */
class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {

    final WheelScroller owner;

    WheelFlingListener(WheelScroller wheelscroller) {
        super();
        owner = wheelscroller;
    }

    @Override
    public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
        // Reset because the fling starts at Y 0 and the handler subtracts positions; returning
        // true stops onTouchEvent from finishing the scroll early on this ACTION_UP.
        owner.lastScrollY = 0;
        // 转化为Y轴上的速率
        owner.scroller.fling(0, owner.lastScrollY, 0, (int) -f1, 0, 0, 0x80000001, 0x7fffffff);
        // 0 为滚动消息
        owner.sendAnimationMessage(0);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
        return true;
    }
}
