// Stand-in for the WeChat SDK's request base `a` (BaseReq, com.tencent.mm.sdk.openapi).
package com.tencent.mm.sdk.openapi;

public abstract class a {

	/** The request type: 2 send a message, 4 show a message from WeChat. */
	public abstract int a();
}
