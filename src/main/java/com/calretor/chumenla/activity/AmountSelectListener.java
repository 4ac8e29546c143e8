/*
 * Records which amount row the user taps in the amount dialog; AmountConfirmListener reads this
 * index when the choice is confirmed.
 */
package com.calretor.chumenla.activity;

import android.content.DialogInterface;

class AmountSelectListener implements DialogInterface.OnClickListener {
	AmountSelectListener(GoldExchangeCallsActivity activity) {
		this.activity = activity;
	}
	final GoldExchangeCallsActivity activity;

@Override
	 public void onClick(DialogInterface dialogInterface, int i) {
		 activity.selectedAmount = i;
	 }

}
