/*
 * Opens ShowWardrobeActivity from WardrobeTypeActivity with WardrobeType 1 and ViewPageNum 7, the
 * cosmetics value among the category values 1 to 8.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class WardrobeCosmeticsClickListener implements View.OnClickListener{
	final WardrobeTypeActivity activity;

	WardrobeCosmeticsClickListener(WardrobeTypeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Intent intent_cosmetic = new Intent(activity,
				ShowWardrobeActivity.class);
		intent_cosmetic.putExtra("WardrobeType", 1);
		intent_cosmetic.putExtra("ViewPageNum", 7);
		activity.startActivity(intent_cosmetic);
	}
}
