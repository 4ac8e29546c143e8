// Stand-in for the WeChat SDK's response `b` (BaseResp, com.tencent.mm.sdk.openapi).
package com.tencent.mm.sdk.openapi;

public class b {

	/** The error code: 0 done, -2 cancelled, -4 refused. */
	public int a;
}
