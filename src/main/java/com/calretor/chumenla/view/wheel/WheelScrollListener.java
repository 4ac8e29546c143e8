/*
 * Callbacks a WheelScroller makes as scrolling starts, moves, justifies and finishes.
 */
package com.calretor.chumenla.view.wheel;

public interface WheelScrollListener {

	//开始滚动
    void onStart();

    //包括滚动的距离
    void onScroll(int i);

    //轮播停止消息回调
    void onFinish();

    void startJustify();
}
