// Stand-in for the Sina Weibo SDK's message `api.h` (WeiboMessage, com.sina.weibo.sdk.api): text only.
package com.sina.weibo.sdk.api;

public class h {

	/** The text. */
	public TextObject a_3;
}
