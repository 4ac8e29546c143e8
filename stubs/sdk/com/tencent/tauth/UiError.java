// Stand-in for the Tencent QQ SDK's error UiError (com.tencent.tauth).
package com.tencent.tauth;

public class UiError {

	public String errorMessage;
}
