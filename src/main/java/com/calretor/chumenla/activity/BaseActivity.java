package com.calretor.chumenla.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calretor.chumenla.push.PushUtils;
import com.calretor.chumenla.util.CommonUtils;

/**
 * Base of the app's screens: reports the client to the server, shows a page's guide image once
 * and calls loadUserInfo when the stored login has changed since the screen last showed.
 */
public class BaseActivity extends Activity {

	protected SharedPreferences prefs;
	int advId;
	// Its class name is the key under which the page's guide is marked as shown.
	Object currentPage;
	private int shownUserId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences("userinfo", 0);
		advId = prefs.getInt("advID", 0);
		currentPage = this;
		shownUserId = prefs.getInt("UserID", 0);
		new BaseActivityAdTask(this).execute(clientReport(this, shownUserId));
	}

	/** The client report that ServerApi.setClientInfo sends: user, device, version, push ids, model. */
	static String[] clientReport(Context context, int userId) {
		SharedPreferences pushInfo = context.getSharedPreferences(PushUtils.SP_INFO_PUSH, 0);
		return new String[] {
				String.valueOf(userId), CommonUtils.getDeviceId2(context),
				String.valueOf(CommonUtils.getVersionCode(context)),
				pushInfo.getString(PushUtils.SPK_USER_ID, ""),
				pushInfo.getString(PushUtils.SPK_CHANNEL_ID, ""), Build.MODEL, Build.BRAND };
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
	 * Lays the guide image over the screen, once per page; a tap removes it.
	 */
	public void showGuide(int resId) {
		if (isGuideShown(getApplicationContext(), currentPage.getClass().getName())) {
			return;
		}
		FrameLayout frame = (FrameLayout) findViewById(android.R.id.content);
		ImageView image = new ImageView(this);
		image.setImageResource(resId);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.setOnClickListener(new BaseActivityRemoveViewListener(this, frame, image));
		frame.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
	}

	static boolean isGuideShown(Context context, String page) {
		return context.getSharedPreferences("guide", 0).getBoolean(page, false);
	}

	static void saveGuideShown(Context context, String page) {
		context.getSharedPreferences("guide", 0).edit().putBoolean(page, true).commit();
	}
}
