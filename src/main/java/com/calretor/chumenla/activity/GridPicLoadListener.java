package com.calretor.chumenla.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

/**
 * Loads a server picture of a compose screen's grid off the main thread. Its cell holds a blank
 * bitmap, added to bitmaps here, until the picture arrives and takes its place. A grid rebuilt in
 * the meantime no longer holds that blank, so the picture is dropped; a failed load keeps the blank.
 */
class GridPicLoadListener extends SimpleImageLoadingListener {
	private final List bitmaps;
	private final GridView grid;
	private final Bitmap pending = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);

	GridPicLoadListener(List bitmaps, GridView grid) {
		this.bitmaps = bitmaps;
		this.grid = grid;
		bitmaps.add(pending);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		int index = bitmaps.indexOf(pending);
		if (index >= 0) {
			bitmaps.set(index, loadedImage);
			((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
		}
	}
}
