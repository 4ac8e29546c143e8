/*
 * Unchecks the bound toggle, then calls removeSelectedPic with the stored text.
 * WardrobeItemClickListener calls the same method with a picture path.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.widget.ToggleButton;

class WardrobeTagClickListener implements View.OnClickListener {
	final ShowWardrobeActivity activity;
	private final ToggleButton button;
	private final String text;
	
	WardrobeTagClickListener(
			ShowWardrobeActivity activity,
			ToggleButton button,
			String text) {
		this.activity = activity;
		this.button = button;
		this.text = text;
	}
	
	@Override
	public void onClick(View v) {
		button.setChecked(false);
		activity.removeSelectedPic(text);
	}
}
