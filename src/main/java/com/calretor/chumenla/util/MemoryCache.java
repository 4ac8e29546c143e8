/*
 * Caches bitmaps for ImageLoader and drops the least recently used ones once their total bytes
 * pass maxBytes.
 */
package com.calretor.chumenla.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * ImageLoader's bitmap cache, sized in bytes.
 */
class MemoryCache extends LruCache {
	final ImageLoader loader;

	MemoryCache(ImageLoader loader, int maxBytes) {
		super(maxBytes);
		this.loader = loader;
	}

	@Override
	protected int sizeOf(Object key, Object value) {
		Bitmap bitmap = (Bitmap) value;
		// Example: 400 bytes per row times 100 rows weighs 40000 bytes against maxBytes.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
