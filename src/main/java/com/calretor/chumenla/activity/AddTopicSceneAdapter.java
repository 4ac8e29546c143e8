/*
 * Grid adapter for the scene choices. It draws each label on a round tile and highlights the tile
 * at selectedPosition.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;

class AddTopicSceneAdapter extends BaseAdapter {

	private String items[];
	private LayoutInflater inflater;
	final AddTopicActivity activity;
	/**
	 * -1 matches no position, so nothing is highlighted until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	AddTopicSceneAdapter(AddTopicActivity addtopicactivity, Context context,
			String s[]) {
		activity = addtopicactivity;
		items = s;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return items.length;
	}

	public Object getItem(int i) {
		return items[i];
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		AddTopicSceneViewHolder holder;
		// Recycled views keep their holder in the tag, so findViewById runs only when a tile is
		// first inflated.
		if (view == null) {
			view = inflater
					.inflate(R.layout.addtopic_grid_item, null);
			holder = new AddTopicSceneViewHolder(this);
			holder.label = (TextView) view.findViewById(R.id.grid_text);
			holder.image = (ImageView) view.findViewById(R.id.grid_image);
			view.setTag(holder);
		} else {
			holder = (AddTopicSceneViewHolder) view.getTag();
		}
		holder.label.setText(items[i]);
		// Colours are set in both branches because a recycled tile may still carry the selected
		// look. The selected tile gets a red circle with opaque white text; the others get a white
		// circle with grey 0xff555555 text.
		if (selectedPosition == i) {
			holder.image.setImageResource(R.drawable.bg_round_red);
			holder.label.setTextColor(0xffffffff);
		} else {
			holder.image.setImageResource(R.drawable.bg_round_white);
			holder.label.setTextColor(0xff555555);
		}
		return view;
	}

}
