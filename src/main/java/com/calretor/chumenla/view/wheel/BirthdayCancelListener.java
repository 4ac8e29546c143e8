/*
 * Click handler that cancels the birthday dialog it was built with, closing it without reporting a
 * date.
 */
package com.calretor.chumenla.view.wheel;

import android.view.View;

class BirthdayCancelListener implements View.OnClickListener {
	final BirthdayDialog owner;

	BirthdayCancelListener(BirthdayDialog birthdaydialog) {
		owner = birthdaydialog;

	}

	@Override
	public void onClick(View v) {
		owner.cancel();
	}

}
