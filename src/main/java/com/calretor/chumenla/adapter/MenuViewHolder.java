/*
 * Caches the icon, title and marker views of one menu row, tagged on the row for reuse.
 */
package com.calretor.chumenla.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MenuViewHolder {
	public ImageView iconView;
	public TextView textView;
	public ImageView checkView;
	final MenuListAdapter adapter;

	MenuViewHolder(MenuListAdapter adapter1) {
		adapter = adapter1;
	}
}
