/*
 * Caches the child views of one reply row so CollocationReplyAdapter can rebind a recycled row
 * without repeating its findViewById lookups.
 */
package com.calretor.chumenla.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.view.RoundImageView;

class CollocationReplyViewHolder {
	RoundImageView avatarView;
	TextView nameView;
	TextView timeView;
	TextView summaryView;
	ImageView imageView;
	final CollocationReplyAdapter adapter;

	CollocationReplyViewHolder(CollocationReplyAdapter adapter) {
		
              super();
              this.adapter = adapter;
	}
}
