/*
 * Holds one AlbumSelectAdapter cell's image and toggle, stored as the cell view's tag to skip
 * repeated lookups.
 */
package com.calretor.chumenla.collocation;

import android.widget.ImageView;
import android.widget.ToggleButton;

class ViewHolder {
    public ImageView image;
    public ToggleButton toggle;
    final AlbumSelectAdapter adapter;

    ViewHolder(AlbumSelectAdapter adapter) {
        this.adapter = adapter;
    }
}
