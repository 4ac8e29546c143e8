/*
 * Opens ShowWardrobeActivity from WardrobeTypeActivity with WardrobeType 1 and ViewPageNum 3, the
 * skirt value among the category values 1 to 8.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class WardrobeSkirtClickListener implements View.OnClickListener{
	final WardrobeTypeActivity activity;

	WardrobeSkirtClickListener(WardrobeTypeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Intent intent_skirt = new Intent(activity,
				ShowWardrobeActivity.class);
		intent_skirt.putExtra("WardrobeType", 1);
		intent_skirt.putExtra("ViewPageNum", 3);
		activity.startActivity(intent_skirt);
	}
}
