/*
 * Handles taps on the plan picture grid. The last cell opens the picker dialog while fewer than
 * nine pictures are chosen. Any other cell, or the last one once nine are chosen, opens
 * PreviewImagePagerActivity at that index with all picInfos.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class AddPlanItemClickListener implements AdapterView.OnItemClickListener {
	final AddPlanActivity activity;

	AddPlanItemClickListener(AddPlanActivity context) {
		this.activity = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.bitmapList.size() - 1 == position) {
			if (activity.picInfos.size() < 9) {
				activity.showPickDialog();
			}
			if (activity.picInfos.size() == 9) {
				openPreview(position);
			}
		} else {
			openPreview(position);
		}

	}

	public void openPreview(int position) {
		Intent intent = new Intent(activity.context,
				PreviewImagePagerActivity.class);
		activity.extras = new Bundle();
		activity.extras.putInt("image_index", position);
		activity.extras.putParcelableArrayList("imgs", activity.picInfos);
		intent.putExtras(activity.extras);
		activity.context.startActivity(intent);
	}

}
