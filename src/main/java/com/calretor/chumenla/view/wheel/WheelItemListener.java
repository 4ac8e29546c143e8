/*
 * Callback interface taking a WheelView and an int on scroll.
 */
package com.calretor.chumenla.view.wheel;

public interface WheelItemListener {

	void onScrolled(WheelView wheelview, int i);
}
