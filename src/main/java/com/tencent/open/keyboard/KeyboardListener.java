package com.tencent.open.keyboard;

/**
 * Told by KeyboardAwareLayout whether the soft keyboard covers part of the window.
 */
public interface KeyboardListener {

    void onKeyboardShown(int height);

    void onKeyboardHidden();
}
