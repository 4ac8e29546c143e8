/*
 * Opens ShowWardrobeActivity from WardrobeTypeActivity with WardrobeType 1 and ViewPageNum 1, the
 * first of the category values 1 to 8 the wardrobe listeners pass.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class WardrobeJacketClickListener implements View.OnClickListener{
	final WardrobeTypeActivity activity;

	WardrobeJacketClickListener(WardrobeTypeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Intent intent_jacket = new Intent(activity,
				ShowWardrobeActivity.class);
		intent_jacket.putExtra("WardrobeType", 1);
		intent_jacket.putExtra("ViewPageNum", 1);
		activity.startActivity(intent_jacket);
	}
}
