package com.calretor.chumenla.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Back button that finishes the nickname step and opens nothing else.
 */
class RegisterBackClick implements OnClickListener {

	final RegisterActivity activity;

	RegisterBackClick(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
