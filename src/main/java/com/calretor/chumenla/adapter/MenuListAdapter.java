/*
 * Lists TabInfo menu entries, each with an icon, a title and a trailing marker. The marker is a
 * check image on the selected row and an arrow on every other row, and rows are recycled through
 * MenuViewHolder.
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
import com.calretor.chumenla.data.TabInfo;

import java.util.ArrayList;
import java.util.List;

public class MenuListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items;
	/**
	 * -1 matches no row, so nothing is checked until a position is set.
	 */
	private int selectedPosition = -1;

	/**
	 * Only stores the index; the caller must call notifyDataSetChanged for visible rows to redraw.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	/**
	 * A null list becomes an empty ArrayList so getCount returns 0; a given list is kept by
	 * reference, and every element must be a TabInfo.
	 */
	public MenuListAdapter(Context context, List list) {
		inflater = LayoutInflater.from(context);
		if (list != null) {
			items = list;
		} else {
			items = new ArrayList();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MenuViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.menu_list_item, null);
			holder = new MenuViewHolder(this);

			holder.iconView = (ImageView) convertView
					.findViewById(R.id.iconImage);
			holder.textView = (TextView) convertView
					.findViewById(R.id.itemText);
			holder.checkView = (ImageView) convertView
					.findViewById(R.id.iv_select);

			convertView.setTag(holder);
		} else {
			holder = (MenuViewHolder) convertView.getTag();
		}

		TabInfo info = (TabInfo) items.get(position);
		holder.textView.setText(info.getTitle());
		holder.iconView.setImageDrawable(info.getIcon());

		if (selectedPosition == position) {
			holder.checkView.setImageResource(R.drawable.image_selected);
		} else {
			holder.checkView.setImageResource(R.drawable.arrow_right);
		}
		return convertView;
	}

}
