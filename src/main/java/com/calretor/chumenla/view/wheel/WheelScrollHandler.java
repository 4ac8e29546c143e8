/*
 * Drives WheelScroller's animation one message at a time: each message advances the Scroller,
 * reports the movement since the previous step, and reposts itself until the scroll ends.
 */
package com.calretor.chumenla.view.wheel;

import android.os.Handler;
import android.os.Message;

class WheelScrollHandler extends Handler {

    final WheelScroller owner;

    WheelScrollHandler(WheelScroller wheelscroller) {
        super();
        owner = wheelscroller;
    }

    // 处理检测消息是否有效回调
    @Override
    public void handleMessage(Message message) {
        owner.scroller.computeScrollOffset();
        int currentY = owner.scroller.getCurrY();
        // The delta is last minus current, so motion toward larger Y is reported as a negative
        // scroll.
        int deltaY = owner.lastScrollY - currentY;// 计算偏移量
        owner.lastScrollY = currentY;
        if (deltaY != 0) {
            owner.listener.onScroll(deltaY);
        }
        // 是否快要滚动到终点，快要滚到终点就马上停止
        if (Math.abs(currentY - owner.scroller.getFinalY()) < 1) {
            owner.scroller.getFinalY();
            owner.scroller.forceFinished(true);
        }
        // 是否滚完整个过程
        if (!owner.scroller.isFinished()) {
            // Reposting with the same what keeps the current phase running; once finished, what 0
            // moves on to justifying and any other what ends the cycle.
            owner.animationHandler.sendEmptyMessage(message.what);
        } else if (message.what == 0) { // 滚动消息
            owner.finishScroll();
        } else {
            owner.finishJustifying();
        }
    }
}
