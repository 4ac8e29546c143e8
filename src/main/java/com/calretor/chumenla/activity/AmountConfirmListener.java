/*
 * Positive-button handler of the amount dialog: it turns the index picked earlier into the
 * matching entry of the amount string array, shows it, and closes the dialog.
 */
package com.calretor.chumenla.activity;

import android.content.DialogInterface;

import com.calretor.chumenla.R;

class AmountConfirmListener implements DialogInterface.OnClickListener {
	AmountConfirmListener(GoldExchangeCallsActivity activity) {
		this.activity = activity;
	}
	
	final GoldExchangeCallsActivity activity;

@Override
 public void onClick(DialogInterface dialog, int which) {
		  String[] amount   = activity.getResources().getStringArray(R.array.amount);
		  // selectedAmount is written by AmountSelectListener as the user taps a row, so it must
		  // be a valid index into R.array.amount.
		  activity.phoneNumber 	   = amount[activity.selectedAmount];
		  activity.moneyView.setText(activity.phoneNumber);
		  dialog.cancel();
	 }

}
