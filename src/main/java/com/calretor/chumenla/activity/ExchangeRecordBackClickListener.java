/*
 * Back button listener that just finishes the exchange record activity, returning to the previous
 * screen.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ExchangeRecordBackClickListener implements OnClickListener {
		final ExchangeRecordActivity activity;
		ExchangeRecordBackClickListener(ExchangeRecordActivity activity){
			this.activity=activity;
		}
		public void onClick(View v) {
			activity.finish();
		}
}
