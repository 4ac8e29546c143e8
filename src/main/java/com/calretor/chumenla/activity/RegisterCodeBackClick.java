/*
 * Goes back from the code entry step to the phone-number step on click, then finishes this
 * activity so it leaves the back stack.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class RegisterCodeBackClick implements OnClickListener {

	final RegisterCodeActivity activity;

	RegisterCodeBackClick(RegisterCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RegisterPhoneNumActivity.class);
		// registerType is passed back so the phone-number screen gets the same registration type
		// it had before.
		intent.putExtra("registerType", activity.registerType);
		activity.startActivity(intent);
		activity.finish();
	}

}
