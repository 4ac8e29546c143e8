/*
 * Forwards every click to the detail activity's replyTo, passing null and 0 as its arguments.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class AcDetailClickListener2 implements View.OnClickListener {
	final AcDetailActivity activity;

	AcDetailClickListener2(AcDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.replyTo(null, 0);
	}
}
