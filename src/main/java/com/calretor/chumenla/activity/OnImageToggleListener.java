/*
 * Receives a tapped grid toggle with its position, image path and new checked state.
 */
package com.calretor.chumenla.activity;

import android.widget.ToggleButton;

public abstract interface OnImageToggleListener
{
    public abstract void onImageToggle(ToggleButton togglebutton, int position, String imageUrl, boolean checked);
}
