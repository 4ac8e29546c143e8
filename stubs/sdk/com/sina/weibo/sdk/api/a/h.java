// Stand-in for the Sina Weibo SDK's response handler interface `api.a.h` (com.sina.weibo.sdk.api.a).
package com.sina.weibo.sdk.api.a;

public interface h {

	/** A response from the Weibo client. */
	void a(e response);
}
