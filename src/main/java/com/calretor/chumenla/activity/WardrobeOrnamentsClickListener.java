/*
 * Opens ShowWardrobeActivity from WardrobeTypeActivity with WardrobeType 1 and ViewPageNum 6, the
 * ornaments value among the category values 1 to 8.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class WardrobeOrnamentsClickListener implements View.OnClickListener{
	final WardrobeTypeActivity activity;

	WardrobeOrnamentsClickListener(WardrobeTypeActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {

		Intent intent_ornament = new Intent(activity,
				ShowWardrobeActivity.class);
		intent_ornament.putExtra("WardrobeType", 1);
		intent_ornament.putExtra("ViewPageNum", 6);
		activity.startActivity(intent_ornament);
	}
}
