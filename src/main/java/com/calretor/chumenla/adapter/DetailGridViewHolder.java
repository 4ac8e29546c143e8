/*
 * Caches a grid cell's image view so recycled cells skip the lookup.
 */
package com.calretor.chumenla.adapter;

import android.widget.ImageView;

class DetailGridViewHolder {
	ImageView imageView;
	final DetailGridAdapter adapter;

	DetailGridViewHolder(DetailGridAdapter adapter1) {
		adapter = adapter1;
	}
}
