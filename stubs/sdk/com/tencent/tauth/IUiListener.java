// Stand-in for the Tencent QQ SDK's listener interface IUiListener (com.tencent.tauth).
package com.tencent.tauth;

public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
