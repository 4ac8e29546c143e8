/*
 * Builds and shows a fresh amount dialog from the gold exchange activity each time the amount
 * field is tapped.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class GoldExchangeAmountClickListener implements View.OnClickListener {
	GoldExchangeAmountClickListener(GoldExchangeCallsActivity activity) {
		this.activity = activity;
	}
	final GoldExchangeCallsActivity activity;

    @Override
    public void onClick(View v) {
	    activity.createAmountDialog().show();
}
}
