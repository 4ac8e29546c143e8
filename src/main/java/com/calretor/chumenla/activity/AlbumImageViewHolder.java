/*
 * Holds the thumbnail and toggle views of one grid cell, so AlbumImageGridAdapter can reuse them
 * through the view tag.
 */
package com.calretor.chumenla.activity;

import android.widget.ImageView;
import android.widget.ToggleButton;

class AlbumImageViewHolder
{
    final AlbumImageGridAdapter owner;
    
    public ImageView image;
    
    public ToggleButton toggle;
    
    AlbumImageViewHolder(AlbumImageGridAdapter albumimagegridadapter)
    {
        super();
        owner = albumimagegridadapter;
    }
}
