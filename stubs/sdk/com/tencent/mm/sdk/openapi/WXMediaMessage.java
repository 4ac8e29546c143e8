// Stand-in for the WeChat SDK's WXMediaMessage (com.tencent.mm.sdk.openapi): a shared message.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

	public String title;

	public String description;

	public byte[] thumbData;

	private final WXWebpageObject mediaObject;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
