// Stand-in for the Baidu Frontia SDK's application base class FrontiaApplication (com.baidu.frontia).
// The app's application class extends it; the stand-in sets nothing up.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
