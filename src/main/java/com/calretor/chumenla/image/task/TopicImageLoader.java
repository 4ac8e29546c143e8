/*
 * Decodes a topic picture for ImageLoader. The whole URL body is buffered because it is decoded
 * twice: once for bounds only, then again at a power-of-two sample size. A failed fetch prints the
 * IOException and returns null.
 */
package com.calretor.chumenla.image.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches a topic picture by its URL and decodes it, down-sampled by a power of two while it
 * stays at least imageWidth by imageHeight.
 */
public class TopicImageLoader extends ImageLoader {
	/**
	 * If either target dimension is zero or less, the loop never runs and the picture decodes at
	 * full size.
	 */
	private final int imageHeight;
	private final int imageWidth;

	public TopicImageLoader(Context context, int imageHeight, int imageWidth) {
		super(context);
		this.imageHeight = imageHeight;
		this.imageWidth = imageWidth;
	}

	@Override
	protected Bitmap decodeBitmap(Object data) {
		byte[] bytes;
		try {
			InputStream in = new URL(String.valueOf(data)).openStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				bytes = out.toByteArray();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		int sample = 1;
		// For example, a 1000x800 picture with a 200x150 target: 500x400 passes, so sample is 2;
		// 250x200 passes, so sample is 4; 125 is below 200, so the loop stops and the bitmap
		// decodes at 250x200.
		while (imageWidth > 0 && imageHeight > 0
				&& options.outWidth / (sample * 2) >= imageWidth
				&& options.outHeight / (sample * 2) >= imageHeight) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
	}
}
