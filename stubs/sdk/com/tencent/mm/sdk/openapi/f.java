// Stand-in for the WeChat SDK's event handler interface `f` (IWXAPIEventHandler,
// com.tencent.mm.sdk.openapi).
package com.tencent.mm.sdk.openapi;

public interface f {

	/** A request from WeChat. */
	void a(a req);

	/** A response from WeChat. */
	void a(b resp);
}
