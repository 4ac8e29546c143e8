// Stand-in for the Baidu push SDK's constants class PushConstants (com.baidu.android.pushservice),
// with the one constant the app uses.
package com.baidu.android.pushservice;

public class PushConstants {

	/** startWork's login type: the app's API key. */
	public static final int LOGIN_TYPE_API_KEY = 0;
}
