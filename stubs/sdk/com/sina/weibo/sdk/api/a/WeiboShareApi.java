// Part of the stand-in for the Sina Weibo SDK's share API factory `api.a.r`
// (com.sina.weibo.sdk.api.a): the share API that r makes, acting as an installed Weibo client
// that accepts each request (see r).
package com.sina.weibo.sdk.api.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

class WeiboShareApi implements i {
	private final Context context;

	WeiboShareApi(Context context) {
		this.context = context;
	}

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
		if (intent == null || !intent.hasExtra(r.ERRCODE)) {
			return false;
		}
		e resp = new e();
		resp.b = intent.getIntExtra(r.ERRCODE, 0);
		resp.c = intent.getStringExtra(r.ERRSTR);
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
		intent.putExtra(r.ERRCODE, 0);
		intent.putExtra(r.ERRSTR, "");
		intent.putExtra(r.TRANSACTION, request.a);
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

}
