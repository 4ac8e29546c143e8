// Stand-in for the Sina Weibo SDK's download listener `api.share.f` (com.sina.weibo.sdk.api.share),
// as the app's listener names it; it is the share API's download listener api.a.f.
package com.sina.weibo.sdk.api.share;

public interface f extends com.sina.weibo.sdk.api.a.f {
}
