// Stand-in for the Sina Weibo SDK's response `api.a.e` (com.sina.weibo.sdk.api.a): the Weibo client's
// answer to a share request, handed to the response handler.
package com.sina.weibo.sdk.api.a;

public class e {

	/** The result: 0 done, 1 cancelled, 2 failed. */
	public int b;

	/** The message. */
	public String c;
}
