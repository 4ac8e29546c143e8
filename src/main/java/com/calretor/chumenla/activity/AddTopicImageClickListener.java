/*
 * Tap handler for the topic picture grid that either opens the picture picker or opens a pager
 * preview, with a limit of eight pictures.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class AddTopicImageClickListener implements AdapterView.OnItemClickListener {

	final AddTopicActivity activity;

	AddTopicImageClickListener(AddTopicActivity addtopicactivity) {
		activity = addtopicactivity;
	}

	public void openPreview(int postion) {
		Intent intent = new Intent();
		intent.setClass(activity.context, PreviewImagePagerActivity.class);
		// The bundle is also kept on the activity, and carries the tapped index plus the whole
		// picInfos list for the pager.
		activity.savedBundle = new Bundle();
		activity.savedBundle.putInt("image_index", postion);
		activity.savedBundle.putParcelableArrayList("imgs", activity.picInfos);
		intent.putExtras(activity.savedBundle);
		activity.context.startActivity(intent);
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// Only the last tile can be the add tile. With fewer than eight pictures it opens the
		// picker; with exactly eight it opens the preview instead.
		if (activity.picBitmaps.size() - 1 == position) {
			if (activity.picInfos.size() < 8) {
				activity.showPickDialog();
			}
			if (activity.picInfos.size() == 8) {
				openPreview(position);
			}
		} else
			openPreview(position);
	}

}
