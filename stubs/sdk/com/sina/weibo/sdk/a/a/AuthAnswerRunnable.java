// Part of the stand-in for the Sina Weibo SDK's SSO handler `a.a.a` (com.sina.weibo.sdk.a.a):
// answers the handler's auth listener with the authorization values, as the Weibo client does.
package com.sina.weibo.sdk.a.a;

import android.os.Bundle;

class AuthAnswerRunnable implements Runnable {
	final a handler;
	private final Bundle values;

	AuthAnswerRunnable(a handler, Bundle values) {
		this.handler = handler;
		this.values = values;
	}

	@Override
	public void run() {
		handler.listener.a(values);
	}

}
