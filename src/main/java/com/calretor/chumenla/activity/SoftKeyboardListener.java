package com.calretor.chumenla.activity;

import com.calretor.chumenla.view.SoftKeyboardCallback;

/**
 * Listen for soft keyboard visibility changes to move & re-layout
 */
class SoftKeyboardListener implements SoftKeyboardCallback {
    final LoginActivity activity;

    SoftKeyboardListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Listen for whether keyboard is showing, move layout on show
     * @param keyboardShown True when soft keyboard is visible
     */
    @Override
    public void onKeyboardVisibilityChanged(final boolean keyboardShown) {
        if (keyboardShown) {
            // The top padding of -120 is in pixels, not dp, so the shift differs with screen
            // density.
            activity.inputLayout.setPadding(0, -120, 0, 0);
        } else {
            // Padding goes back to zero when the keyboard hides.
            activity.inputLayout.setPadding(0, 0, 0, 0);
        }
    }
}
