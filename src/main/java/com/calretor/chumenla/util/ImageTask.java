package com.calretor.chumenla.util;

import android.widget.ImageView;

/**
 * One request of ImageLoader.display: the view to fill, the image path or url, its cache file,
 * the placeholder and the size to crop to (0 keeps the decoded size).
 */
class ImageTask {
	final ImageLoader loader;
	final ImageView view;
	final String url;
	final String cachePath;
	final int placeId;
	final int width;
	final int height;

	ImageTask(ImageLoader loader, ImageView view, String url, String cachePath, int placeId,
			int width, int height) {
		this.loader = loader;
		this.view = view;
		this.url = url;
		this.cachePath = cachePath;
		this.placeId = placeId;
		this.width = width;
		this.height = height;
	}
}
