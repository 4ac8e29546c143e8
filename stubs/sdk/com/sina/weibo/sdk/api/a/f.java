// Stand-in for the Sina Weibo SDK's download listener `api.a.f` (com.sina.weibo.sdk.api.a), as the
// share API (com/sina/weibo/sdk/api/a/i.java) names it.
package com.sina.weibo.sdk.api.a;

public interface f {

	/** The download of the Weibo client was cancelled. */
	void a();
}
