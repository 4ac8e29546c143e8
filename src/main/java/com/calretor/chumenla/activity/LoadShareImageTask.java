/*
 * Loads the bitmap named by params[0] in the background and keeps it in the share activity's
 * shareImage field.
 */
package com.calretor.chumenla.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.calretor.chumenla.util.BitmapUtils;
import com.calretor.chumenla.util.CommonUtils;

import java.io.IOException;

/**
 * 该类用来异步加载分享内容中的图像数据.
 */
class LoadShareImageTask extends AsyncTask<String, Void, Bitmap> {
	
	final ShareActivity shareActivity;
	
	LoadShareImageTask(ShareActivity shareActivity) {
		this.shareActivity = shareActivity;
	}
	
	@Override
	protected Bitmap doInBackground(String... params) {
		try {
			shareActivity.shareImage = BitmapUtils.loadBitmap(params[0]);
		} catch (IOException e) {
			CommonUtils.showToast(shareActivity, "图片信息获取失败");
		}
		// On IOException shareImage keeps its earlier value, and that value is what gets returned.
		return shareActivity.shareImage;
	}
}
