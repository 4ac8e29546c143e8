/*
 * Finishes PushSettingActivity on click, closing the push settings screen and returning to the
 * previous one.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.view.View.OnClickListener;

class PushSettingBackClick implements OnClickListener {

	final PushSettingActivity activity;

	PushSettingBackClick(PushSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
