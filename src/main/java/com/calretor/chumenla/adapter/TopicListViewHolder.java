/*
 * Holds the child views of one topic row so TopicListAdapter2 can rebind a recycled row without
 * looking them up again.
 */
package com.calretor.chumenla.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TopicListViewHolder {
	ImageView avatarView ;
	TextView nameView;
	ImageView topicImageView;
	TextView timeView;
	TextView contentView;
	final TopicListAdapter2 adapter;
	TopicListViewHolder(TopicListAdapter2 adapter) {
            super();
            this.adapter = adapter;
		
	}
}
