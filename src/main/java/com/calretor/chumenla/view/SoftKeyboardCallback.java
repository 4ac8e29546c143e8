package com.calretor.chumenla.view;

/**
 * Told when the soft keyboard shows or hides.
 */
public interface SoftKeyboardCallback {
	void onKeyboardVisibilityChanged(boolean keyboardShown);
}
