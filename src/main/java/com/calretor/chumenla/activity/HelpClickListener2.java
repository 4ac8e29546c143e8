/*
 * On click, opens WebViewActivity on the help page, passing a title under subject and a fixed page
 * address under url.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.R;

/**
 * 
 * 帮助，显示帮助页
 */
class HelpClickListener2 implements View.OnClickListener {
	final UserinfoActivity activity;

	HelpClickListener2(UserinfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, WebViewActivity.class);
		// The title is read from string resources, so it follows the app's localized help text.
		intent.putExtra("subject", activity.getResources().getString(R.string.help));
		intent.putExtra("url", "http://app.example/h/help.html");
		activity.startActivity(intent);
	}
}
