// Stand-in for the Sina Weibo SDK's multi-message request `api.share.l` (com.sina.weibo.sdk.api.share).
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.i;

public class l extends com.sina.weibo.sdk.api.a.d {

	/** The message. */
	public i b;
}
