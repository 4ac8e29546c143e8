package com.calretor.chumenla.image.task;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * ImageLoader's memory cache of decoded bitmaps, sized in bytes.
 */
class ImageCache {
	private final LruCache<String, Bitmap> memoryCache;

	ImageCache(int maxBytes) {
		memoryCache = new BitmapLruCache(maxBytes);
	}

	Bitmap getBitmap(String key) {
		return memoryCache.get(key);
	}

	void addBitmap(String key, Bitmap bitmap) {
		memoryCache.put(key, bitmap);
	}
}
