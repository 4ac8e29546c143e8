/*
 * Receives location callbacks for RegisterActivity and stores a place name in
 * activity.tertiaryText, which RegisterTask later sends with the registration.
 */
package com.calretor.chumenla.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class RegisterLocationListener implements BDLocationListener {

	final RegisterActivity activity;

	public RegisterLocationListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(BDLocation location) {
		// Only results whose e() value is 161 or 61 are used.
		if (location != null && (location.e() == 161 || location.e() == 61)) {
			activity.tertiaryText = location.i();
			// If the text contains "市" anywhere, the last character is dropped, so "深圳市" becomes
			// "深圳".
			if (activity.tertiaryText.contains("市")) {
				activity.tertiaryText = activity.tertiaryText.substring(0, activity.tertiaryText.length() - 1);
			}
			// Once a usable name is found, the client's e() is called and the reference is set to
			// null.
			if (!"null".equals(activity.tertiaryText) && !"".equals(activity.tertiaryText)) {
				activity.locationClient.e();
				activity.locationClient = null;
			}
		}
	}

	@Override
	public void b(BDLocation location) {
		// This callback accepts only an e() value of 161 and stores h() instead of i().
		if (location != null && location.e() == 161) {
			activity.tertiaryText = location.h();
		}
	}
}
