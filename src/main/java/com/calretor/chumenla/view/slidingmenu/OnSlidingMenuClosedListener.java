package com.calretor.chumenla.view.slidingmenu;

/**
 * Called each time the {@link SlidingMenu} has finished closing.
 */
public interface OnSlidingMenuClosedListener {
	void onClosed();
}
