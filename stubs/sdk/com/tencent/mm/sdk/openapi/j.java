// Stand-in for the WeChat SDK's send-message request `j` (SendMessageToWX.Req, com.tencent.mm.sdk.openapi).
package com.tencent.mm.sdk.openapi;

public class j extends a {

	/** The transaction id. */
	public String a;

	/** The message. */
	public WXMediaMessage b;

	/** The scene: 0 a chat, 1 Moments. */
	public int c_3;

	@Override
	public int a() {
		return 2;
	}
}
