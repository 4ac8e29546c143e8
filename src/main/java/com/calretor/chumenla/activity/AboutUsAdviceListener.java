/*
 * Click handler that opens the advice screen from the about-us screen, flagging the launch with
 * the boolean extra "aboutus" set to true.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class AboutUsAdviceListener implements View.OnClickListener {
	final AboutUsActivity activity;

	AboutUsAdviceListener(AboutUsActivity aboutusactivity) {
		activity = aboutusactivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AdviceActivity.class);
		intent.putExtra("aboutus", true);
		activity.startActivity(intent);
	}

}
