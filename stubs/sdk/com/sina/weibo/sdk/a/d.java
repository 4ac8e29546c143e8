// Stand-in for the Sina Weibo SDK's auth listener interface `a.d` (WeiboAuthListener,
// com.sina.weibo.sdk.a), under the names the app implements.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public interface d {

	/** Cancelled. */
	void a();

	/** Completed, with the token bundle. */
	void a(Bundle values);

	/** Failed. */
	void a(com.sina.weibo.sdk.b.c exception);
}
