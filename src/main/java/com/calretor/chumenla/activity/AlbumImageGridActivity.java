/*
 * Shows one album's photos for picking. The picked set is kept in step in three places:
 * selectedPics as PicInfo items, selectedViews mapping each path to its thumbnail, and the
 * thumbnails in chooseLayout. countText shows the set's size over 8. onCreate rebuilds the strip
 * from the "imgs" extra, and toggleImage removes a path from all three places.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.PicInfo;
import com.calretor.chumenla.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 相册图片选择: one album's photos in a grid to tick (1 in single mode, 8 otherwise), with the
 * picked photos as thumbnails in a strip below and their count.
 */
public class AlbumImageGridActivity extends Activity {

	Context context;
	AlbumImageViewHolder holder;
	Bundle extras;
	ArrayList selectedPics;
	ArrayList<String> imagePaths;
	AlbumImageGridAdapter imageGridAdapter;
	boolean singleSelectMode;
	Map<String, ImageView> selectedViews = new HashMap<String, ImageView>();
	LinearLayout chooseLayout;
	HorizontalScrollView chooseScroll;
	TextView countText;
	private GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.album_image_grid);
		extras = getIntent().getExtras();
		// Launched without extras, the screen works on an empty bundle, so every read below falls
		// back to its default.
		if (extras == null) {
			extras = new Bundle();
		}
		// An absent list starts an empty selection.
		selectedPics = extras.getParcelableArrayList("imgs");
		if (selectedPics == null) {
			selectedPics = new ArrayList();
		}
		singleSelectMode = extras.getBoolean("isSinglePic", false);
		imagePaths = extras.getStringArrayList("album_paths");
		if (imagePaths == null) {
			imagePaths = new ArrayList<String>();
		}
		// extras is kept to pass on, so the album-only entries are dropped from it. getExtras
		// returns a copy, so the title below can still read "album_name" from the intent.
		extras.remove("album_paths");
		extras.remove("album_name");

		TextView titleText = (TextView) findViewById(R.id.top_title);
		titleText.setText(getIntent().getStringExtra("album_name"));
		gridView = (GridView) findViewById(R.id.gv_album);
		chooseLayout = (LinearLayout) findViewById(R.id.ll_choose);
		chooseScroll = (HorizontalScrollView) findViewById(R.id.hsv_choose);
		countText = (TextView) findViewById(R.id.tv_count);
		ImageView backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setOnClickListener(new GridOpenListClick(this));
		TextView closeText = (TextView) findViewById(R.id.top_text_right);
		closeText.setText(R.string.cancel);
		closeText.setOnClickListener(new GridCloseClick(this));
		findViewById(R.id.btn_done).setOnClickListener(new SelectCompletedClick(this));

		// 已选图片先放进缩略图栏, 点击即取消
		for (Object o : selectedPics) {
			PicInfo pic = (PicInfo) o;
			ImageView iv = (ImageView) LayoutInflater.from(context).inflate(R.layout.choose_imageview,
					chooseLayout, false);
			chooseLayout.addView(iv);
			// Keyed by path, so toggleImage can find the thumbnail to remove.
			selectedViews.put(pic.getPath(), iv);
			// Loads a 100 by 100 thumbnail, with image_add shown until it arrives.
			ImageLoader.getInstance(context).display(iv, pic.getPath(), R.drawable.image_add, 100, 100);
			iv.setOnClickListener(new ImageRemoveClick(this, pic));
		}
		// With 3 photos picked the label reads "3/8"; the label always uses 8.
		countText.setText(selectedPics.size() + "/8");

		// The grid receives the same selection list that the strip is built from.
		imageGridAdapter = new AlbumImageGridAdapter(this, this, imagePaths, selectedPics);
		imageGridAdapter.setListener(new ImageToggleCallback(this));
		gridView.setAdapter(imageGridAdapter);
	}

	/**
	 * Removes a picked photo and its thumbnail. Returns false when the path was not picked.
	 */
	boolean toggleImage(String path) {
		// A path that is not picked yields null: nothing changes and the method returns false.
		ImageView iv = selectedViews.remove(path);
		if (iv == null) {
			return false;
		}
		chooseLayout.removeView(iv);
		// Removes only the first PicInfo with that path, then stops.
		for (int i = 0; i < selectedPics.size(); i++) {
			if (((PicInfo) selectedPics.get(i)).getPath().equals(path)) {
				selectedPics.remove(i);
				break;
			}
		}
		// Keeps the count in step after a removal, for example "2/8" after one of three is
		// removed.
		countText.setText(selectedPics.size() + "/8");
		return true;
	}
}
