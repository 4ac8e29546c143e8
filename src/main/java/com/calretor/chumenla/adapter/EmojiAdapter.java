/*
 * Backs the emoji grid with a fixed string table. getEmoji and getItem return the same entry for a
 * position, and each cell is a centred TextView showing it.
 */
package com.calretor.chumenla.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 回复框的表情网格
 */
public class EmojiAdapter extends BaseAdapter {

	private static final String[] EMOJI = { "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A",
			"\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE1C", "\uD83D\uDE0E", "\uD83D\uDE2D",
			"\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDE34", "\uD83D\uDE4F", "\uD83D\uDC4D",
			"\uD83D\uDC4F", "\u2764", "\uD83C\uDF39", "\uD83C\uDF89", "\uD83D\uDC57",
			"\uD83D\uDC60", "\uD83D\uDC5C", "\u2600" };

	private Context context;

	public EmojiAdapter(Context context) {
		this.context = context;
	}

	public CharSequence getEmoji(int position) {
		// A position outside the table throws ArrayIndexOutOfBoundsException.
		return EMOJI[position];
	}

	@Override
	public int getCount() {
		return EMOJI.length;
	}

	@Override
	public Object getItem(int position) {
		return EMOJI[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled TextView keeps the gravity and text size it was given when created, so only
		// new views set them.
		TextView view = (TextView) convertView;
		if (view == null) {
			view = new TextView(context);
			view.setGravity(Gravity.CENTER);
			view.setTextSize(24);
		}
		view.setText(EMOJI[position]);
		return view;
	}
}
