// Stand-in for the Sina Weibo SDK's auth info `a.b` (AuthInfo, com.sina.weibo.sdk.a): the app key,
// redirect address and scope that the SSO handler authorizes with.
package com.sina.weibo.sdk.a;

import android.content.Context;

public class b {

	public b(Context context, String appKey, String redirectUrl, String scope) {
	}
}
