// Stand-in for the Sina Weibo SDK's multi message `api.i` (WeiboMultiMessage, com.sina.weibo.sdk.api):
// text and picture.
package com.sina.weibo.sdk.api;

public class i {

	/** The text. */
	public TextObject a_3;

	/** The picture. */
	public ImageObject b;
}
