/*
 * Helpers for media store data. One groups an image cursor into lists keyed by bucket display
 * name. The other computes a BitmapFactory sample size from decoded bounds, a pixel budget and a
 * minimum side length.
 */
package com.calretor.chumenla.util;

import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.util.HashMap;
import java.util.LinkedList;

public class MediaUtils {

	public static HashMap groupImagesByBucket(Cursor cursor) {
		HashMap hashmap = new HashMap();

		// An empty cursor yields an empty map. The cursor is left past its last row and is not
		// closed.
		if (cursor.moveToFirst()) {
			do {
				int id = cursor.getInt(cursor
						.getColumnIndex(MediaStore.Images.Thumbnails._ID));
				String imagePath = cursor.getString(cursor
						.getColumnIndex(MediaStore.Images.Media.DATA));
				String bucketName = cursor
						.getString(cursor
								.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));

				if (hashmap.containsKey(bucketName)) {
					LinkedList<String> list = (LinkedList<String>) hashmap
							.remove(bucketName);
					// Entries have the form "id&path", such as "42&/sdcard/DCIM/a.jpg". A null
					// bucket name is a valid HashMap key.
					list.add(new StringBuilder(String.valueOf(id)).append("&")
							.append(imagePath).toString());
					hashmap.put(bucketName, list);
				} else {
					LinkedList<String> list = new LinkedList<String>();
					list.add(new StringBuilder(String.valueOf(id)).append("&")
							.append(imagePath).toString());
					hashmap.put(bucketName, list);
				}
			} while (cursor.moveToNext());
		}
		return hashmap;
	}

	private static int calculateSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		double dW = options.outWidth;
		double dH = options.outHeight;

		// A value of -1 disables either limit. For example, 4000x3000 with maxNumOfPixels
		// 1,000,000 gives ceil(sqrt(12)) = 4. Adding minSideLength 500 gives min(8, 6) = 6, which
		// is returned because it is at least 4.
		int maxSide = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(dW
				* dH / maxNumOfPixels));
		int minSide = (minSideLength == -1) ? 128 : (int) Math.min(
				Math.floor(dW / minSideLength), Math.floor(dH / minSideLength));

		if (minSide >= maxSide) {
			if (maxNumOfPixels == -1 && minSideLength == -1)
				return 1;
			if (minSideLength != -1)
				return minSide;
		}
		return maxSide;
	}

	public static int computeSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		int s = calculateSampleSize(options, minSideLength, maxNumOfPixels);

		// Values up to 8 round up to a power of two, so 3 becomes 4 and 6 becomes 8. Larger values
		// round up to a multiple of 8, so 13 becomes 16 and 17 becomes 24.
		if (s <= 8) {
			int sampleSize = 1;
			while (sampleSize < s) {
				sampleSize <<= 1;
			}
			return sampleSize;
		}

		return (s + 7) / 8 * 8;
	}
}
