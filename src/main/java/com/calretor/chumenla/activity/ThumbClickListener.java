/*
 * Removes a picture when its thumbnail in the selection strip is tapped. It unchecks the grid
 * toggle it was created with and passes the same path to activity.toggleImage.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.widget.ToggleButton;

class ThumbClickListener implements View.OnClickListener {
    final ImageToggleCallback parent;
    private final ToggleButton toggleButton;
    private final String imagePath;

    ThumbClickListener(ImageToggleCallback parent, ToggleButton toggleButton, String path) {
        this.parent = parent;
        this.toggleButton = toggleButton;
        this.imagePath = path;
    }

    @Override
    public void onClick(View v) {
        toggleButton.setChecked(false);
        parent.activity.toggleImage(imagePath);
    }
}
