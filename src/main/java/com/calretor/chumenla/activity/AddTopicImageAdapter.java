/*
 * Grid adapter over the topic screen's picture bitmaps, where the last entry may be the add tile.
 */
package com.calretor.chumenla.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calretor.chumenla.R;

import java.util.List;

class AddTopicImageAdapter extends BaseAdapter {

	final AddTopicActivity activity;
	List bitmaps;
	/**
	 * Receives picListFull from AddTopicImageReceiver; false means the receiver appended the add
	 * tile as the last bitmap.
	 */
	private boolean showDelete;

	public AddTopicImageAdapter(AddTopicActivity addtopicactivity, List list,
			boolean flag) {
		activity = addtopicactivity;
		bitmaps = list;
		showDelete = flag;
	}

	@Override
	public int getCount() {
		return bitmaps.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position itself, not the bitmap at that position.
		return Integer.valueOf(position);
	}

	@Override
	public long getItemId(int position) {
		return (long) position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new tile is inflated on every call, and convertView is not reused. Example: three
		// pictures plus the add tile, with showDelete false, give four tiles, and only position 3
		// hides the modify icon.
		View view = activity.getLayoutInflater().inflate(
				R.layout.topicaddimg, null);
		ImageView imageview = (ImageView) view.findViewById(R.id.r_showimg);
		ImageView imagemodify = (ImageView) view.findViewById(R.id.iv_modify);
		// The modify icon is hidden only on the add tile of a list that is not full.
		if (!showDelete && position == bitmaps.size() - 1)
			imagemodify.setVisibility(View.GONE);
		else
			imagemodify.setVisibility(View.VISIBLE);
		imageview.setImageBitmap((Bitmap) bitmaps.get(position));
		return view;
	}

}
