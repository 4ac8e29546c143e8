/*
 * Click listener that asks the owning AcDetailActivity to show its setting dialog whenever the
 * attached view is tapped.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AcDetailClickListener implements OnClickListener {
	final AcDetailActivity activity;

	AcDetailClickListener(AcDetailActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.showSettingDialog();
	}
}
