/*
 * Deselects one picture: removes it from the activity's selection by its path, then redraws the
 * wardrobe grid through the WardrobeFragment singleton's adapter.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.data.PicInfo;
import com.calretor.chumenla.collocation.WardrobeFragment;

class WardrobeItemClickListener implements View.OnClickListener {
	final ShowWardrobeActivity activity;
	private final PicInfo info;
	
	WardrobeItemClickListener(
			ShowWardrobeActivity activity,
			PicInfo info) {
		this.activity = activity;
		this.info = info;
	}
	
	@Override
	public void onClick(View v) {
		activity.removeSelectedPic(info.getPath());
		// Refresh the wardrobe grid
		WardrobeFragment.getInstance().adapter.notifyDataSetChanged();
	}
}
