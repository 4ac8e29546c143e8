/*
 * Closes the detail activity when the view is tapped, without setting a result.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
		
		final CollocationDetailActivity activity;
		
		FinishClickListener2(CollocationDetailActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View arg0) {
			activity.finish();
		}
	}
