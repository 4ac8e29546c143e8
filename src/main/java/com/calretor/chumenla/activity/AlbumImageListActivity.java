/*
 * Lists the device's photo albums. loadImages queries the media store, most recently modified
 * first, and groups the rows by bucket through MediaUtils. The resulting map backs the list
 * adapter. A tap turns the album's "id&path" entries into plain paths and opens the grid screen. A
 * receiver registered in onCreate and unregistered in onDestroy listens for the media scanner to
 * finish.
 */
package com.calretor.chumenla.activity;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.AlbumImageListAdapter;
import com.calretor.chumenla.util.MediaUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * 手机相册列表: the phone's photo albums from the media store, one row per album. A row opens
 * AlbumImageGridActivity with the caller's extras ("imgs", "isSinglePic") and the album's photos.
 */
public class AlbumImageListActivity extends ListActivity {

	Context context;
	/** 相册名 -> "id&path" 列表 */
	HashMap images = new HashMap();
	Bundle extras;

	private AlbumImageListReceiver scanReceiver = new AlbumImageListReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.album_image_list);
		extras = getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		}
		((TextView) findViewById(R.id.top_title)).setText(R.string.album);
		ImageView backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setOnClickListener(new FinishClickListener(this));
		loadImages();
		setListAdapter(new AlbumImageListAdapter(context, images));
		// 媒体库扫描完成后刷新相册列表
		IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_FINISHED);
		filter.addDataScheme("file");
		// Registered only for "file" scheme scan events; onDestroy unregisters it.
		registerReceiver(scanReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(scanReceiver);
	}

	void loadImages() {
		Cursor cursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " desc");
		// If the query returns null, images stays the empty map and the list shows no albums.
		if (cursor != null) {
			images = MediaUtils.groupImagesByBucket(cursor);
			cursor.close();
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The adapter's item is the album name, which keys images.
		String bucket = (String) getListAdapter().getItem(position);
		ArrayList<String> paths = new ArrayList<String>();
		for (Object item : (LinkedList) images.get(bucket)) {
			String entry = (String) item;
			// Keeps the text after the first "&": "12&/sdcard/a.jpg" gives "/sdcard/a.jpg". An
			// entry without "&" stays whole, because -1 + 1 is 0.
			paths.add(entry.substring(entry.indexOf("&") + 1));
		}
		Intent intent = new Intent(this, AlbumImageGridActivity.class);
		// Passes the caller's "imgs" and "isSinglePic" on unchanged.
		intent.putExtras(extras);
		intent.putExtra("album_name", bucket);
		intent.putStringArrayListExtra("album_paths", paths);
		startActivity(intent);
		// 网格页返回列表时会重新打开本页
		finish();
	}
}
