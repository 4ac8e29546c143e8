/*
 * WheelView calls these in notifyScrollingStarted and notifyScrollingFinished, once for each
 * registered listener.
 */
package com.calretor.chumenla.view.wheel;

/**
 * 滚轮开始、停止滚动的监听器
 */
public interface WheelStateListener {

	void onScrollingStarted(WheelView wheelview);

	void onScrollingFinished(WheelView wheelview);
}
