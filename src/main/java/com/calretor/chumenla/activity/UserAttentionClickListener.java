/*
 * Sends a user with userId 0 to login for result 101; otherwise it opens UserAttentionActivity
 * with attentionType 5.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class UserAttentionClickListener implements View.OnClickListener {
	final ShareActivity activity;

	UserAttentionClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only exactly 0 counts as signed out here, whereas the settings listeners test for userId
		// above 0.
		if (this.activity.userId == 0) {
			Intent intent = new Intent(this.activity, LoginActivity.class);
			this.activity.startActivityForResult(intent, 101);
		} else {
			Intent intent = new Intent(this.activity,
					UserAttentionActivity.class);
			intent.putExtra("attentionType", 5);
			this.activity.startActivity(intent);
		}
	}
}
