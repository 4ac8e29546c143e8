/*
 * Closes the password step of registration by finishing RegisterPwdActivity on click.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class RegisterPwdCloseClickListener implements View.OnClickListener {
	final RegisterPwdActivity activity;

	RegisterPwdCloseClickListener(RegisterPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
