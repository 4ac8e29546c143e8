// Part of the stand-in for the Tencent QQ SDK (com.tencent.tauth): answers the listener with
// complete, as the QQ client does after the user confirms (entry object `c`) or with the profile
// (com.tencent.connect.UserInfo).
package com.tencent.tauth;

public class CompleteRunnable implements Runnable {
	private final IUiListener listener;
	private final Object response;

	public CompleteRunnable(IUiListener listener, Object response) {
		this.listener = listener;
		this.response = response;
	}

	@Override
	public void run() {
		listener.onComplete(response);
	}

}
