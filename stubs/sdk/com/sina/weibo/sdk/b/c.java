// Stand-in for the Sina Weibo SDK's exception `b.c` (WeiboException, com.sina.weibo.sdk.b); unchecked.
package com.sina.weibo.sdk.b;

public class c extends RuntimeException {
}
