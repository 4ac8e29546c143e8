/*
 * Click handler that opens CalendarActivity from WardrobeTypeActivity, passing no extras.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class CalendarClickListener implements View.OnClickListener{
	final WardrobeTypeActivity activity;

	CalendarClickListener(WardrobeTypeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent_plan =  new Intent(activity, CalendarActivity.class);
		activity.startActivity(intent_plan);
	}
}
