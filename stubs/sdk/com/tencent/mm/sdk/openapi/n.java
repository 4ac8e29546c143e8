// Stand-in for the WeChat SDK's API factory `n` (WXAPIFactory, com.tencent.mm.sdk.openapi).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class n {

	/** Make the API object for an app id. */
	public static e a(Context context, String appId, boolean checkSignature) {
		return new e(context);
	}
}
