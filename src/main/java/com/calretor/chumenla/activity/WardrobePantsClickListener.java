/*
 * Opens ShowWardrobeActivity from WardrobeTypeActivity with WardrobeType 1 and ViewPageNum 2, the
 * pants value among the category values 1 to 8.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class WardrobePantsClickListener implements View.OnClickListener{
	final WardrobeTypeActivity activity;

	WardrobePantsClickListener(WardrobeTypeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Intent intent_pant = new Intent(activity,
				ShowWardrobeActivity.class);
		intent_pant.putExtra("WardrobeType", 1);
		intent_pant.putExtra("ViewPageNum", 2);
		activity.startActivity(intent_pant);
	}
}
