/*
 * Caches a reply row's avatar, name, summary, time, floor and image views so ReplyListAdapter can
 * rebind recycled rows without lookups.
 */
package com.calretor.chumenla.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.view.RoundImageView;

class ReplyHolder{
	RoundImageView avatar;
	TextView name;
	TextView summary;
	TextView time;
	TextView floor;
	ImageView image;
	
	final ReplyListAdapter adapter;
	
	ReplyHolder(ReplyListAdapter adapter){
		this.adapter = adapter;
	}
}
