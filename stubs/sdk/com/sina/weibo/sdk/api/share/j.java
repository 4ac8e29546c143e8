// Stand-in for the Sina Weibo SDK's single-message request `api.share.j` (com.sina.weibo.sdk.api.share).
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.h;

public class j extends com.sina.weibo.sdk.api.a.d {

	/** The message. */
	public h b;
}
