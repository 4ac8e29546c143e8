// Stand-in for the Sina Weibo SDK's TextObject (com.sina.weibo.sdk.api): the text of a share.
package com.sina.weibo.sdk.api;

public class TextObject {

	/** The text. */
	public String g;
}
