package com.calretor.chumenla.activity;

import android.view.View;

/**
 * Sets flag to 3 and hands a new ShareAuthListener to ssoHandler.
 */
class ShareLoadClickListener implements View.OnClickListener {
	final ShareActivity activity;

	ShareLoadClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.flag = 3;
		this.activity.ssoHandler.a(new ShareAuthListener(this.activity));
	}

}
