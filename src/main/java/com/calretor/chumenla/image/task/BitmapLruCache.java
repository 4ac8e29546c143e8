/*
 * An LruCache that weighs each bitmap as row bytes times height, so maxBytes caps the total bytes
 * held.
 */
package com.calretor.chumenla.image.task;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {

	BitmapLruCache(int maxBytes) {
		super(maxBytes);
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

}
