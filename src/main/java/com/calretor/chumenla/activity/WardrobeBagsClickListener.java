/*
 * Opens ShowWardrobeActivity from WardrobeTypeActivity with WardrobeType 1 and ViewPageNum 5 for
 * bags; the other category listeners pass values from 1 for jackets to 8 for other.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class WardrobeBagsClickListener implements View.OnClickListener{
	final WardrobeTypeActivity activity;

	WardrobeBagsClickListener(WardrobeTypeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Intent intent_bags = new Intent(activity,
				ShowWardrobeActivity.class);
		intent_bags.putExtra("WardrobeType", 1);
		intent_bags.putExtra("ViewPageNum", 5);
		activity.startActivity(intent_bags);
	}
}
