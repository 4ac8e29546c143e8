/*
 * Keeps a row's image view so reused rows skip the lookup, with the adapter that made it.
 */
package com.calretor.chumenla.adapter;

import android.widget.ImageView;

class CollocationViewHolder {
	ImageView imageView;
	final CollocationImageAdapter adapter;

	CollocationViewHolder(CollocationImageAdapter adapter1) {
		adapter = adapter1;
	}
}
