/*
 * Holds the label and image of one scene tile, so AddTopicSceneAdapter can reuse views without
 * repeated lookups.
 */
package com.calretor.chumenla.activity;

import android.widget.ImageView;
import android.widget.TextView;

class AddTopicSceneViewHolder {

	public TextView label;
	public ImageView image;
	final AddTopicSceneAdapter adapter;

	AddTopicSceneViewHolder(AddTopicSceneAdapter addtopicsceneadapter) {
		super();
		adapter = addtopicsceneadapter;
	}
}
