/*
 * Handles taps on the topic picture grid. The last cell opens the picker dialog while fewer than
 * eight pictures are chosen. Any other cell, or the last one once eight are chosen, opens a
 * preview at that index.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class AddJZTopicItemClickListener implements AdapterView.OnItemClickListener {
	final AddJZTopicActivity activity;

	AddJZTopicItemClickListener(AddJZTopicActivity context) {
		this.activity = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.bitmapList.size() - 1 == position) {
			if (activity.picInfos.size() < 8) {
				activity.showPickDialog();
			}
			if (activity.picInfos.size() == 8) {
				openPreview(position);
			}
		} else {
			openPreview(position);
		}

	}

	public void openPreview(int position) {
		Intent intent = new Intent(activity.context,
				PreviewImagePagerActivity.class);
		// Replaces activity.extras with the tapped index and the full picInfos list, which
		// PreviewImagePagerActivity receives.
		activity.extras = new Bundle();
		activity.extras.putInt("image_index", position);
		activity.extras.putParcelableArrayList("imgs", activity.picInfos);
		intent.putExtras(activity.extras);
		activity.context.startActivity(intent);
	}

}
