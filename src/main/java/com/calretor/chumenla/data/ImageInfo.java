/*
 * Mutable record of one image's location, decoded bitmap, caption and raw tags list.
 */
package com.calretor.chumenla.data;

import android.graphics.Bitmap;

import java.util.List;

public class ImageInfo {
    public String path;
    public Bitmap bitmap;
    public String url;
    public String caption;
    public List tags;
}
