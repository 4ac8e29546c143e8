/*
 * On each layout pass, compares the root view's height with the bottom of the visible window
 * frame. A gap over 100 pixels counts as the keyboard showing, and LoginActivity's callback hears
 * only when that state flips.
 */
package com.calretor.chumenla.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final LoginActivity activity;
	private final View root;

	KeyboardLayoutListener(LoginActivity activity, View root) {
		this.activity = activity;
		this.root = root;
	}

	@Override
	public void onGlobalLayout() {
		Rect visible = new Rect();
		root.getWindowVisibleDisplayFrame(visible);
		boolean shown = root.getRootView().getHeight() - visible.bottom > 100;
		if (shown != activity.keyboardShown) {
			activity.keyboardShown = shown;
			activity.keyboardCallback.onKeyboardVisibilityChanged(shown);
		}
	}

}
