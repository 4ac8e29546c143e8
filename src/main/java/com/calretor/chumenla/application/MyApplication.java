/*
 * Application subclass that sets up the shared image loader once the Frontia base class has
 * finished its own onCreate.
 */
package com.calretor.chumenla.application;

import com.baidu.frontia.FrontiaApplication;
import com.calretor.chumenla.util.CommonUtils;

public class MyApplication extends FrontiaApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		CommonUtils.initImageLoader(getApplicationContext());
	}
}
