/*
 * Receives toggle taps from AlbumSelectAdapter rows with row, row string and checked state.
 */
package com.calretor.chumenla.collocation;

import android.widget.ToggleButton;

/**
 * ToggleButtonz变化时调用
 * 
 */
public interface OnToggleListener {
    void onToggle(ToggleButton view, int position, String topicId, boolean checked);
}
