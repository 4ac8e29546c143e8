/*
 * Click handler that reads the TabInfo at the wheel's current index, reports its title and tab id,
 * then cancels the dialog.
 */
package com.calretor.chumenla.view.wheel;

import android.view.View;

import com.calretor.chumenla.data.TabInfo;

class SeasonConfirmListener implements View.OnClickListener {
	final SeasonPickerDialog owner;

	SeasonConfirmListener(SeasonPickerDialog seasonPickerDialog) {
		owner = seasonPickerDialog;
	}

	@Override
	public void onClick(View v) {
		int currentItem = owner.wheelView.getCurrentItem();
		owner.listener.onSeasonSelected(((TabInfo) owner.seasons.get(currentItem)).getTitle(), ((TabInfo) owner.seasons.get(currentItem)).getTabId());
		owner.cancel();
	}

}
