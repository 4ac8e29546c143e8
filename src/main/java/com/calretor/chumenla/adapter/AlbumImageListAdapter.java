/*
 * Shows a photo map keyed by album name. The constructor copies the keys once and sorts them, and
 * that sorted list decides the row order and what getItem returns. Each row looks its album's list
 * up in the map by name, so a key added to the map later does not get a row.
 */
package com.calretor.chumenla.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * One row per album: the first photo, the album name and its photo count. getItem returns the
 * album name.
 */
public class AlbumImageListAdapter extends BaseAdapter {

	private Context context;
	private HashMap images;
	private ArrayList<String> names;

	public AlbumImageListAdapter(Context context, HashMap images) {
		this.context = context;
		this.images = images;
		// The names are a copy, so rows stay in sorted key order no matter how the HashMap
		// iterates.
		names = new ArrayList<String>(images.keySet());
		Collections.sort(names);
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.album_list_item, parent, false);
		}
		ImageView cover = (ImageView) convertView.findViewById(R.id.iv_album);
		TextView name = (TextView) convertView.findViewById(R.id.tv_album_name);
		TextView count = (TextView) convertView.findViewById(R.id.tv_album_count);
		// Each map value must be a LinkedList, or this cast throws.
		LinkedList list = (LinkedList) images.get(names.get(position));
		name.setText(names.get(position));
		count.setText("(" + list.size() + ")");
		// The album list must hold at least one entry, because get(0) throws on an empty list.
		String first = (String) list.get(0);
		// Only the text after the first "&" is passed to the loader. Without an "&", indexOf gives
		// -1 and the whole string is used: "a&b.jpg" gives "b.jpg".
		ImageLoader.getInstance(context).display(cover, first.substring(first.indexOf("&") + 1),
				R.drawable.menu_view_image, 100, 100);
		return convertView;
	}
}
