package com.calretor.chumenla.view.wheel;

/**
 * 滚轮值变化的监听器
 */
public interface WheelChangeListener {

	// 滚轮值变化的回调
	void onValueChanged(WheelView wheelview, int i, int j);
}
