/*
 * Holds the views of one ranking row, found once on inflation and reused when the row is recycled,
 * along with the adapter that created it.
 */
package com.calretor.chumenla.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class RankingViewHolder {
	ImageView avatarView;
	TextView nameView;
	ImageView rankView;
	TextView attentionView;
	TextView topicCountView;
	TextView fansCountView;
	TextView scoreView;
	TextView wardrobeView;
	LinearLayout imageLayout;
	ImageView topicView1;
	ImageView topicView2;
	ImageView topicView3;
	final RankingAttentionAdapter adapter;

	RankingViewHolder(RankingAttentionAdapter adapter) {
		this.adapter = adapter;
	}
}
