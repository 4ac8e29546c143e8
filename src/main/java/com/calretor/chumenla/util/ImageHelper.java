/*
 * Picks placeholder drawables for names of the form "N.gif", choosing a grey or white set by skin
 * and, for some names, a night variant. Builds three Universal Image Loader option sets that
 * differ in placeholder, failure image and pixel format. Writes a bitmap to external storage as a
 * PNG file.
 */
package com.calretor.chumenla.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.calretor.chumenla.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class ImageHelper {

	/**
	 * Returns -1 for a null name. Otherwise skinId 0 selects the grey set and any other value
	 * selects the white set. For example, ("10.gif", false, 2) gives white_8_12.
	 */
	public static int getPlaceholderResId(String name, boolean daytime,
			int skinId) {
		if (name == null) {
			return -1;
		}

		// This default survives for "0.gif" and for unrecognized names when daytime is true and
		// skinId is 0, because those branches leave it unchanged.
		int resourceId = R.drawable.grey_0;
		// Only "0.gif", "1.gif", "18.gif" and unrecognized names have night variants. Names 2 to
		// 17 and 19 to 31 ignore daytime.
		if ("0.gif".equals(name)) {
			if (daytime) {
				if (skinId != 0) {
					resourceId = R.drawable.white_0;
				}
			} else {
				resourceId = skinId == 0 ? R.drawable.grey_0_night
						: R.drawable.white_0_night;
			}
		} else if ("1.gif".equals(name)) {
			if (daytime) {
				resourceId = skinId == 0 ? R.drawable.grey_1 : R.drawable.white_1;
			} else {
				resourceId = skinId == 0 ? R.drawable.grey_1_night
						: R.drawable.white_1_night;
			}
		} else if ("2.gif".equals(name)) {
			resourceId = skinId == 0 ? R.drawable.grey_2 : R.drawable.white_2;
		} else if ("3.gif".equals(name)) {
			resourceId = skinId == 0 ? R.drawable.grey_3 : R.drawable.white_3;
		} else if ("4.gif".equals(name) || "5.gif".equals(name)) {
			resourceId = skinId == 0 ? R.drawable.grey_4_5 : R.drawable.white_4_5;
		} else if ("6.gif".equals(name)) {
			resourceId = skinId == 0 ? R.drawable.grey_6 : R.drawable.white_6;
		} else if ("7.gif".equals(name)) {
			resourceId = skinId == 0 ? R.drawable.grey_7 : R.drawable.white_7;
		} else if ("8.gif".equals(name) || "9.gif".equals(name)
				|| "10.gif".equals(name) || "11.gif".equals(name)
				|| "12.gif".equals(name)) {
			resourceId = skinId == 0 ? R.drawable.grey_8_12 : R.drawable.white_8_12;
		} else if ("13.gif".equals(name) || "14.gif".equals(name)
				|| "15.gif".equals(name) || "16.gif".equals(name)
				|| "17.gif".equals(name)) {
			resourceId = skinId == 0 ? R.drawable.grey_13_17 : R.drawable.white_13_17;
		} else if ("18.gif".equals(name)) {
			if (daytime) {
				resourceId = skinId == 0 ? R.drawable.grey_18 : R.drawable.white_18;
			} else {
				resourceId = skinId == 0 ? R.drawable.grey_18_night
						: R.drawable.white_18_night;
			}
		} else if ("19.gif".equals(name) || "20.gif".equals(name)
				|| "21.gif".equals(name) || "22.gif".equals(name)
				|| "23.gif".equals(name) || "24.gif".equals(name)
				|| "25.gif".equals(name)) {
			resourceId = skinId == 0 ? R.drawable.grey_19_25 : R.drawable.white_19_25;
		} else if ("26.gif".equals(name) || "27.gif".equals(name)
				|| "28.gif".equals(name)) {
			resourceId = skinId == 0 ? R.drawable.grey_26_28 : R.drawable.white_26_28;
		} else if ("29.gif".equals(name) || "30.gif".equals(name)
				|| "31.gif".equals(name)) {
			resourceId = skinId == 0 ? R.drawable.grey_29_31 : R.drawable.white_29_31;
		} else {
			if (daytime) {
				if (skinId != 0) {
					resourceId = R.drawable.white_0;
				}
			} else {
				resourceId = skinId == 0 ? R.drawable.grey_0_night
						: R.drawable.white_0_night;
			}
		}

		return resourceId;
	}

	/**
	 * Uses one placeholder for loading, an empty uri and a failure. RGB_565 stores 2 bytes per
	 * pixel with no alpha, and EXIF orientation is applied during decoding.
	 */
	public static DisplayImageOptions buildDisplayOptions() {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		DisplayImageOptions options = builder
				.showImageOnLoading(R.drawable.img_placeholder)
				.showImageForEmptyUri(R.drawable.img_placeholder)
				.showImageOnFail(R.drawable.img_placeholder).cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
		return options;
	}

	/**
	 * Returns the absolute path of the new file. It returns null when external storage is not
	 * mounted, when creating or compressing throws, or when flushing or closing throws.
	 */
	public static String saveBitmapToFile(Bitmap bitmap) {
		String fileName = null;

		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			File fileStorage = new File(
					Environment.getExternalStorageDirectory(),
					"chumenla/Images/");
			if (!fileStorage.exists()) {
				fileStorage.mkdirs();
			}

			// The random UUID name makes a clash with an existing file unlikely, so the exists
			// check below normally passes.
			String imageName = UUID.randomUUID().toString() + ".png";
			fileName = Environment.getExternalStorageDirectory()
					+ "/chumenla/Images/" + imageName;

			File file = new File(fileName);
			if (!file.exists()) {
				FileOutputStream fos = null;
				try {
					file.createNewFile();
					fos = new FileOutputStream(fileName);
					// PNG is lossless, so the quality argument 100 has no effect.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

				} catch (IOException e) {
					fileName = null;
				} finally {
					try {
						if (fos != null) {
							fos.flush();
							fos.close();
						}
					} catch (IOException e) {
						return null;
					}
				}
			}

		}

		return fileName;
	}

	/**
	 * ARGB_8888 keeps transparency at 4 bytes per pixel. Unlike buildDisplayOptions, no failure
	 * image is set.
	 */
	public static DisplayImageOptions buildUserHeadOptions() {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		DisplayImageOptions options = builder
				.showImageOnLoading(R.drawable.user_head_default)
				.showImageForEmptyUri(R.drawable.user_head_default)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();
		return options;
	}

	/**
	 * Uses the same caching and pixel format as buildUserHeadOptions, with user_info_bg as the
	 * placeholder.
	 */
	public static DisplayImageOptions buildUserInfoOptions() {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		DisplayImageOptions options = builder
				.showImageOnLoading(R.drawable.user_info_bg)
				.showImageForEmptyUri(R.drawable.user_info_bg)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();
		return options;
	}

}
