/*
 * Cancels the category dialog on the cancel button without calling the owner's listener.
 */
package com.calretor.chumenla.view.wheel;

import android.view.View;

class CategoryCancelListener implements View.OnClickListener {
	final CategoryWheelDialog owner;

	CategoryCancelListener(CategoryWheelDialog categoryWheelDialog) {
		owner = categoryWheelDialog;
	}

	@Override
	public void onClick(View v) {
		owner.cancel();
	}

}
