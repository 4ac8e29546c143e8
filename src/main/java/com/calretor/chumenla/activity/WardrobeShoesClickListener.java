/*
 * Opens ShowWardrobeActivity from WardrobeTypeActivity with WardrobeType 1 and ViewPageNum 4, the
 * shoes value among the category values 1 to 8.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class WardrobeShoesClickListener implements View.OnClickListener{
	final WardrobeTypeActivity activity;

	WardrobeShoesClickListener(WardrobeTypeActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {

		Intent intent_shoes = new Intent(activity,
				ShowWardrobeActivity.class);
		intent_shoes.putExtra("WardrobeType", 1);
		intent_shoes.putExtra("ViewPageNum", 4);
		activity.startActivity(intent_shoes);
	}
}
