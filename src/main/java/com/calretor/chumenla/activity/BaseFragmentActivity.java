package com.calretor.chumenla.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;


/**
 * Base of the app's fragment screens: reports the client to the server, shows a page's guide image once
 * and calls loadUserInfo when the stored login has changed since the screen last showed.
 */
public class BaseFragmentActivity extends FragmentActivity {

	protected SharedPreferences prefs;
	int advId;
	// Its class name is the key under which the fragment's guide is marked as shown.
	Fragment currentFragment;
	private int shownUserId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences("userinfo", 0);
		advId = prefs.getInt("advID", 0);
		shownUserId = prefs.getInt("UserID", 0);
		new BaseFragmentActivityAdTask(this).execute(BaseActivity.clientReport(this, shownUserId));
	}

	@Override
	protected void onResume() {
		super.onResume();
		int userId = prefs.getInt("UserID", 0);
		if (userId != shownUserId) {
			shownUserId = userId;
			loadUserInfo();
		}
	}

	/**
	 * Called when the stored login has changed; subclasses read the login again and reload.
	 */
	public void loadUserInfo() {
	}

	/**
	 * Lays the guide image over the screen, once per fragment; a tap removes it.
	 */
	public void showGuide(int resId) {
		if (BaseActivity.isGuideShown(getApplicationContext(), currentFragment.getClass().getName())) {
			return;
		}
		FrameLayout frame = (FrameLayout) findViewById(android.R.id.content);
		ImageView image = new ImageView(this);
		image.setImageResource(resId);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setOnClickListener(new BaseFragmentActivityRemoveViewListener(this, frame, image));
		frame.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
	}
}
