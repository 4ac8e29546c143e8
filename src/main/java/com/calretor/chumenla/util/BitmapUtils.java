package com.calretor.chumenla.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Static helpers that decode pictures from files or URLs and scale bitmaps.
 */
public class BitmapUtils {

	/**
	 * Decodes the file at path, down-sampled by a power of two so that its longer side stays at
	 * least size pixels. Returns null when the file cannot be decoded.
	 */
	public static Bitmap decodeFile(String path, int size) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int longer = Math.max(options.outWidth, options.outHeight);
		int sample = 1;
		while (size > 0 && longer / (sample * 2) >= size) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Decodes the whole file at path. Returns null when it is absent or not a picture.
	 */
	public static Bitmap decodeBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * Fetches and decodes the picture at url. Returns null when the body is not a picture.
	 */
	public static Bitmap loadBitmap(String url) throws IOException {
		InputStream in = new URL(url).openStream();
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}

	/**
	 * Returns a copy of bitmap scaled to width by height pixels, or null for a null bitmap.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, double width, double height) {
		if (bitmap == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.postScale((float) (width / bitmap.getWidth()), (float) (height / bitmap.getHeight()));
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
