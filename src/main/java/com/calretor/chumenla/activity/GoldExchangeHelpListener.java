/*
 * Opens the help page in WebViewActivity, passing the localized help title as the subject extra
 * and a fixed page address as the url extra.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.R;

class GoldExchangeHelpListener implements View.OnClickListener {
	GoldExchangeHelpListener(GoldExchangeCallsActivity activity) {
		this.activity = activity;
	}
	final GoldExchangeCallsActivity activity;

    @Override
    public void onClick(View v) {
	    Intent intent = new Intent(activity, WebViewActivity.class);
     	intent.putExtra("subject", activity.getResources().getString(R.string.help));
     	intent.putExtra("url", "http://app.example/h/help.html");
     	activity.startActivity(intent);  
	   }
	
}
