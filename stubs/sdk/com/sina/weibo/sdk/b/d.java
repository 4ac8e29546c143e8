// Stand-in for the Sina Weibo SDK's share exception `b.d` (com.sina.weibo.sdk.b); unchecked, as the
// app catches it around calls that declare nothing.
package com.sina.weibo.sdk.b;

public class d extends c {
}
