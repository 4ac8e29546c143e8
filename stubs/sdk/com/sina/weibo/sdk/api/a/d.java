// Stand-in for the Sina Weibo SDK's request base `api.a.d` (com.sina.weibo.sdk.api.a), the parameter
// type of the share API's send method (com/sina/weibo/sdk/api/a/i.java); the share requests extend it.
package com.sina.weibo.sdk.api.a;

public abstract class d {

	/** The transaction id. */
	public String a;
}
