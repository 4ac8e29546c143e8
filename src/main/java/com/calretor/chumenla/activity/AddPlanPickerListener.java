/*
 * Acts on the picture source dialog. Choice 0 opens ShowWardrobeCollActivity in selection mode
 * with request code 101. Choice 1 opens ShowWardrobeActivity with the current picInfos and a cap
 * of nine pictures.
 */
package com.calretor.chumenla.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class AddPlanPickerListener implements DialogInterface.OnClickListener {
	final AddPlanActivity activity;

	AddPlanPickerListener(AddPlanActivity context) {
		this.activity = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {

			Intent intent = new Intent(activity.context,
					ShowWardrobeCollActivity.class);
			intent.putExtra("IsSelected", true);
			activity.startActivityForResult(intent, 101);
		} else if (which == 1) {
			Intent intent = new Intent(activity.context,
					ShowWardrobeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelableArrayList("imgs", activity.picInfos);
			intent.putExtras(bundle);
			intent.putExtra("WardrobeType", 3);
			// Matches the nine-picture limit used by the grid and the click listener.
			intent.putExtra("max_pic_number", 9);
			activity.startActivity(intent);
		}
	}

}
