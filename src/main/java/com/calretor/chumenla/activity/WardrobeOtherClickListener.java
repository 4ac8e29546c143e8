/*
 * Opens ShowWardrobeActivity from WardrobeTypeActivity with WardrobeType 1 and ViewPageNum 8, the
 * last of the category values 1 to 8 the wardrobe listeners pass.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class WardrobeOtherClickListener implements View.OnClickListener{
	final WardrobeTypeActivity activity;

	WardrobeOtherClickListener(WardrobeTypeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Intent intent_other = new Intent(activity,
				ShowWardrobeActivity.class);
		intent_other.putExtra("WardrobeType", 1);
		intent_other.putExtra("ViewPageNum", 8);
		activity.startActivity(intent_other);
	}
}
