/*
 * Starts the push service when PushUtils reports it unbound, then builds a location client with
 * the options set in initLocation, registers a CityLocationListener on it and starts it.
 * startFadeAnimation runs the one-second fade at most once per activity and attaches a
 * SplashAnimationListener to it. onDestroy unregisters the callback, calls e() on the client and
 * drops the reference.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.baidu.location.k;
import com.baidu.location.o;
import com.calretor.chumenla.R;
import com.calretor.chumenla.push.PushUtils;

/**
 * 启动页面：定位城市后淡出，进入主界面
 */
public class StartAppActivity extends Activity {

	// 定位回调的次数
	int retryCount = 0;
	k locationClient;
	com.baidu.location.d locationCallback;
	// 定位到的城市
	String appKey;
	// The fade may be asked for by several location callbacks; it runs once.
	private boolean fading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_app);
		// 未绑定push时，用清单中的api_key启动推送服务
		if (!PushUtils.isPushBound(this)) {
			PushManager.startWork(getApplicationContext(),
					PushConstants.LOGIN_TYPE_API_KEY,
					PushUtils.getMetaDataValue(this, "api_key"));
		}
		initLocation();
	}

	/**
	 * 初始化定位模块
	 */
	private void initLocation() {
		o option = new o();
		option.a(true);
		option.a("bd09ll");
		option.c("com.baidu.location.service_v2.9");
		option.b(true);
		option.b("all");
		option.a(2000);
		option.b(1);
		option.c(true);

		// The client receives the application, not the activity.
		this.locationClient = new k(getApplication(), option);
		this.locationClient.a("YOUR_BAIDU_LOCATION_KEY");
		this.locationCallback = new CityLocationListener(this);
		this.locationClient.b(this.locationCallback);
		this.locationClient.d();
	}

	/**
	 * 淡出启动页面，结束后进入主界面
	 */
	void startFadeAnimation() {
		// Repeated calls, for example from several location callbacks, return here once the first
		// fade has begun.
		if (fading) {
			return;
		}
		fading = true;
		Animation fade = new AlphaAnimation(1.0f, 0.0f);
		fade.setDuration(1000);
		// Keeps the root at alpha 0 after the fade ends instead of snapping back to full opacity.
		fade.setFillAfter(true);
		fade.setAnimationListener(new SplashAnimationListener(this));
		findViewById(R.id.splash_root).startAnimation(fade);
	}

	@Override
	protected void onDestroy() {
		// The null check lets onDestroy run safely even when the client was never made.
		if (locationClient != null) {
			locationClient.c(locationCallback);
			locationClient.e();
			locationClient = null;
		}
		super.onDestroy();
	}
}
