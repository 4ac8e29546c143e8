/*
 * Connects WheelScroller events to WheelView state: it marks scrolling, applies deltas, clamps the
 * offset and starts the justify scroll.
 */
package com.calretor.chumenla.view.wheel;

/**
 * 监听器回调
 */
class WheelViewScrollAdapter implements WheelScrollListener {

    final WheelView wheelView;

    WheelViewScrollAdapter(WheelView wheelview1) {
        wheelView = wheelview1;
    }

    @Override
    public void onStart() {
        wheelView.isScrollingPerformed = true;
        wheelView.notifyScrollingStarted();
    }

    @Override
    public void onScroll(int delta) {
        wheelView.doScroll(delta);
        int i = wheelView.getHeight();
        // The offset is kept within one view height in either direction, and hitting that limit
        // stops the Scroller.
        if (wheelView.scrollingOffset > i) {
            wheelView.scrollingOffset = i;
            wheelView.scroller.stop();
        } else if (wheelView.scrollingOffset < -i) {
            wheelView.scrollingOffset = -i;
            wheelView.scroller.stop();
        }
    }

    @Override
    public void onFinish() {
        if (wheelView.isScrollingPerformed) {
            wheelView.notifyScrollingFinished();
            wheelView.isScrollingPerformed = false;
        }
        wheelView.scrollingOffset = 0;
        wheelView.invalidate();
    }

    @Override
    public void startJustify() {
        // An offset of 30 starts a 400 ms scroll of 30 pixels whose reported deltas sum to -30; an
        // offset of 1 or less skips this, and the queued justify message still ends the scroll.
        if (Math.abs(wheelView.scrollingOffset) > 1) {
            wheelView.scroller.startScroll(wheelView.scrollingOffset, 0);
        }
    }
}
