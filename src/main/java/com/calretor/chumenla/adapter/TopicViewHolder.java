/*
 * Caches every view of one topic row for TopicListAdapter.getView; image1View to image3View and
 * the three nickname and content pairs are filled by index from the topic's comma-separated
 * strings.
 */
package com.calretor.chumenla.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class TopicViewHolder {
	ImageView avatarView;
	TextView nameView;
	TextView timeView;
	TextView summaryView;
	TextView watchCountView;
	TextView likeCountView;
	TextView replyCountView;
	TextView clientNameView;
	TextView cityView;
	ImageView image1View;
	ImageView image2View;
	ImageView image3View;
	LinearLayout imageLayout;
	LinearLayout replyLayout;
	TextView nickname1View;
	TextView content1View;
	TextView nickname2View;
	TextView content2View;
	TextView nickname3View;
	TextView content3View;

	final TopicListAdapter adapter;

	TopicViewHolder(TopicListAdapter adapter1) {
		adapter = adapter1;
	}
}
