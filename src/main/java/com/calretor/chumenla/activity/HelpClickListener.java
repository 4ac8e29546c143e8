/*
 * Opens the help page inside WebViewActivity, passing the localized help string as the subject
 * extra and a fixed page address as the url extra.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.R;

class HelpClickListener implements View.OnClickListener {
	final SettingActivity activity;

	HelpClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("subject", activity.getResources()
				.getString(R.string.help));
		intent.putExtra("url", "http://www.site.example/h/help.html");
		activity.startActivity(intent);
	}
}
