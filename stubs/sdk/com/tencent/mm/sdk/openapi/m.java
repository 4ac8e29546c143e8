// Stand-in for the WeChat SDK's request `m` (ShowMessageFromWX.Req, com.tencent.mm.sdk.openapi):
// WeChat asks the app to show a message.
package com.tencent.mm.sdk.openapi;

public class m extends a {

	@Override
	public int a() {
		return 4;
	}
}
