// Stand-in for the WeChat SDK's API object `e` (IWXAPI, com.tencent.mm.sdk.openapi), under the names
// the app calls. It acts as an installed WeChat that accepts each request: registering and sending
// return true, and sending answers as WeChat does, by starting the app's
// <package>.wxapi.WXEntryActivity with the extras _wxapi_command_type (the request's type),
// _wxapi_baseresp_errcode (0, done) and _wxapi_baseresp_transaction; handing that intent to
// a(Intent, f) gives the event handler the response.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class e {

	private static final String COMMAND_TYPE = "_wxapi_command_type";
	private static final String ERRCODE = "_wxapi_baseresp_errcode";
	private static final String TRANSACTION = "_wxapi_baseresp_transaction";

	private final Context context;

	e(Context context) {
		this.context = context;
	}

	/** Register the app id with WeChat. */
	public boolean a(String appId) {
		return true;
	}

	/** Hand an intent from WeChat to the event handler. */
	public boolean a(Intent intent, f handler) {
		if (intent == null) {
			return false;
		}
		if (intent.getIntExtra(COMMAND_TYPE, 0) == 4) {
			handler.a(new m());
			return true;
		}
		if (!intent.hasExtra(ERRCODE)) {
			return false;
		}
		b resp = new b();
		resp.a = intent.getIntExtra(ERRCODE, 0);
		handler.a(resp);
		return true;
	}

	/** Send a request. */
	public boolean a(a req) {
		Intent intent = new Intent();
		intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(COMMAND_TYPE, req.a());
		intent.putExtra(ERRCODE, 0);
		if (req instanceof j) {
			intent.putExtra(TRANSACTION, ((j) req).a);
		}
		context.startActivity(intent);
		return true;
	}
}
