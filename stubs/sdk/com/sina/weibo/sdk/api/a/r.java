// Stand-in for the Sina Weibo SDK's share API factory `api.a.r` (WeiboShareSDK,
// com.sina.weibo.sdk.api.a), under the names the app calls. The share API it makes acts as an
// installed Weibo client that accepts each request: sending one answers, as the client does, by
// starting the sending activity again (single top, so it arrives through onNewIntent) with the
// response extras _weibo_resp_errcode (0, done), _weibo_resp_errstr and _weibo_transaction, which
// the API's handle method turns into a response for the handler.
package com.sina.weibo.sdk.api.a;

import android.content.Context;

public class r {

	static final String ERRCODE = "_weibo_resp_errcode";
	static final String ERRSTR = "_weibo_resp_errstr";
	static final String TRANSACTION = "_weibo_transaction";

	/** Make the share API for an app key. */
	public static i a(final Context context, String appKey) {
		return new WeiboShareApi(context);
	}
}
