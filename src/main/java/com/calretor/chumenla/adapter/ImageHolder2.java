/*
 * Holds one image view together with the TopicListAdapter passed at construction.
 */
package com.calretor.chumenla.adapter;

import android.widget.ImageView;

class ImageHolder2 {
	public ImageView imageView;
	final TopicAdapter adapter;

	ImageHolder2(TopicAdapter adapter1) {
		adapter = adapter1;
	}
}
