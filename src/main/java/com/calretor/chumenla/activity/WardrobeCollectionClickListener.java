/*
 * Opens ShowWardrobeCollActivity from WardrobeTypeActivity with no extras, unlike the category
 * listeners that open ShowWardrobeActivity with WardrobeType and ViewPageNum.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class WardrobeCollectionClickListener implements View.OnClickListener{
	final WardrobeTypeActivity activity;

	WardrobeCollectionClickListener(WardrobeTypeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Intent intent_collocation = new Intent(activity,
				ShowWardrobeCollActivity.class);
		activity.startActivity(intent_collocation);
	}
}
