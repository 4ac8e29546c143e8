// Stand-in for the Sina Weibo SDK's share API factory `api.a.r` (WeiboShareSDK,
// com.sina.weibo.sdk.api.a), under the names the app calls. The share API it makes acts as an
// installed Weibo client that accepts each request: sending one answers, as the client does, by
// starting the sending activity again (single top, so it arrives through onNewIntent) with the
// response extras _weibo_resp_errcode (0, done), _weibo_resp_errstr and _weibo_transaction, which
// the API's handle method turns into a response for the handler.
package com.sina.weibo.sdk.api.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class r {

	private static final String ERRCODE = "_weibo_resp_errcode";
	private static final String ERRSTR = "_weibo_resp_errstr";
	private static final String TRANSACTION = "_weibo_transaction";

	/** Make the share API for an app key. */
	public static i a(final Context context, String appKey) {
		return new i() {

			/** Register a listener for a cancelled client download; the client is installed. */
			@Override
			public void a(f callback) {
			}

			/** Whether the Weibo client is installed. */
			@Override
			public boolean a() {
				return true;
			}

			/** Hand a response intent to the handler. */
			@Override
			public boolean a(Intent intent, h response) {
				if (intent == null || !intent.hasExtra(ERRCODE)) {
					return false;
				}
				e resp = new e();
				resp.b = intent.getIntExtra(ERRCODE, 0);
				resp.c = intent.getStringExtra(ERRSTR);
				response.a(resp);
				return true;
			}

			/** Send a request. */
			@Override
			public boolean a(d request) {
				Intent intent = new Intent(context, context.getClass());
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				intent.putExtra(ERRCODE, 0);
				intent.putExtra(ERRSTR, "");
				intent.putExtra(TRANSACTION, request.a);
				context.startActivity(intent);
				return true;
			}

			/** Check the environment. */
			@Override
			public boolean a(boolean debugMode) {
				return true;
			}

			/** The API level the client supports. */
			@Override
			public int b() {
				return 10351;
			}

			/** Register the app with the client. */
			@Override
			public boolean c() {
				return true;
			}
		};
	}
}
