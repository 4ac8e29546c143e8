/*
 * Turns touch input into wheel scrolling and animates flings and programmatic scrolls with a
 * Scroller that WheelScrollHandler steps. Drags report pixel deltas directly. After a release
 * without a fling, or when a fling or startScroll ends, finishScroll asks the listener to justify
 * and queues a justify message, and finishJustifying then sends onFinish once. lastScrollY and the
 * Scroller are shared with the handler and the fling listener.
 */
package com.calretor.chumenla.view.wheel;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 定义了一套滚动逻辑
 */
public class WheelScroller {

    /**
     * The handler treats what 0 as the scroll phase and any other what as the justify phase.
     */
    private final int scrollMessage = 0;
    private final int justifyMessage = 1;

    private GestureDetector.SimpleOnGestureListener gestureListener = new WheelFlingListener(this);

    private GestureDetector gestureDetector;
    Scroller scroller;
    // 上一次的滚动量
    int lastScrollY;
    private float lastTouchY;
    private boolean isScrolling;
    // 监听实例
    WheelScrollListener listener;
    private Context context;

    public WheelScroller(Context context, WheelScrollListener wheelscrolllistener) {
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        listener = wheelscrolllistener;
        this.context = context;
    }

    // 消息处理
    Handler animationHandler = new WheelScrollHandler(this);

    /**
     * 发送滚动消息
     */
    void sendAnimationMessage(int messageId) {
        // Only one animation message is pending at a time, so a new phase replaces any earlier
        // one.
        removeAnimationMessages();
        animationHandler.sendEmptyMessage(messageId);
    }

    // 清理消息
    private void removeAnimationMessages() {
        animationHandler.removeMessages(scrollMessage);
        animationHandler.removeMessages(justifyMessage);
    }

    final void finishScroll() {
        listener.startJustify();
        sendAnimationMessage(justifyMessage);
    }

    /**
     * 开始滚动
     */
    private void startScrolling() {
        // isScrolling makes onStart fire once per scroll, until finishJustifying resets it.
        if (!isScrolling) {
            isScrolling = true;
            listener.onStart();
        }
    }

    // 停止滚动
    public void stop() {
        scroller.forceFinished(true);
    }

    // 开始或者发送消息滚动
    public void startScroll(int i, int j) {
        // Cancels any running animation; j is the duration in ms, and 0 means 400.
        scroller.forceFinished(true);
        lastScrollY = 0;
        // 设置不同的滚动时间
        int scrollDuration = j != 0 ? j : 400;
        // 开始滚动
        scroller.startScroll(0, 0, 0, i, scrollDuration);
        // 继续滚动
        sendAnimationMessage(scrollMessage);
        startScrolling();
    }


    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        // The fling listener and the handler read this field on each use, so both switch to the
        // new Scroller.
        scroller = new Scroller(context, interpolator);
    }

    /**
     * 触摸屏事件
     */
    public boolean onTouchEvent(MotionEvent motionevent) {
        switch (motionevent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch stops any fling or justify in progress.
                lastTouchY = motionevent.getY();
                scroller.forceFinished(true);
                removeAnimationMessages();
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move reports only the movement since the previous move event.
                int i = (int) (motionevent.getY() - lastTouchY);
                if (i != 0) {
                    startScrolling();
                    listener.onScroll(i);
                    lastTouchY = motionevent.getY();
                }
                break;
        }
        // If the detector handled the release as a fling it returns true, and the fling animation
        // finishes the scroll instead.
        if (!gestureDetector.onTouchEvent(motionevent) && motionevent.getAction() == MotionEvent.ACTION_UP) {
            finishScroll();
        }
        return true;
    }

    void finishJustifying() {
        if (isScrolling) {
            listener.onFinish();
            isScrolling = false;
        }
    }
}
