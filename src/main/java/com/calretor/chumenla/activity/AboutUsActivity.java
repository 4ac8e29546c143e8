/*
 * Shows the about screen. onCreate sets the aboutus layout, then initViews gives the shared header
 * a back icon and the about title, shows the installed version name with a V in front, and
 * attaches click listeners to the back button and the contact row. A first press of the hardware
 * back key closes the screen.
 */
package com.calretor.chumenla.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calretor.chumenla.R;

public class AboutUsActivity extends BaseActivity {
	private TextView titleView;
	private ImageView backButton;
	private RelativeLayout contactLayout;
	private TextView versionView;
	/**
	 * Starts empty, so the check below skips the label when the package lookup fails.
	 */
	private String versionName = "";

	private void initViews() {
		titleView = (TextView) findViewById(R.id.top_title);
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.top_back);	
		titleView.setText(R.string.about);
		backButton.setVisibility(View.VISIBLE);
		versionView = (TextView) findViewById(R.id.tv_version);
		contactLayout = (RelativeLayout) findViewById(R.id.rl_contact);
		try {
			
			versionName = getPackageManager()
					.getPackageInfo("com.calretor.chumenla", PackageManager.GET_CONFIGURATIONS).versionName;
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if(!versionName.equals("")){
			// A version name of 1.2.0 is shown as V1.2.0.
			versionView.setText("V"+versionName);
		}

		backButton.setOnClickListener(new AboutUsBackClickListener(this));
		contactLayout.setOnClickListener(new AboutUsAdviceListener(this));

	}

	@Override
	protected   void  onCreate(Bundle savedInstanceState)  {
		super .onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the first event of a held key finishes the screen; repeats go to the default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			 finish();
             return true;
		}else{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
