/*
 * Opens AddWardrobeCollActivity for a result under request code 101, which the activity's result
 * handling can match on.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class WardrobeCollAddClickListener implements View.OnClickListener{
	final ShowWardrobeCollActivity activity;
	
	WardrobeCollAddClickListener(ShowWardrobeCollActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(activity,AddWardrobeCollActivity.class);
		activity.startActivityForResult(intent,101);
	}
}
