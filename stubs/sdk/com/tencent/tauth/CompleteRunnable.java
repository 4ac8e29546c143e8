// Part of the stand-in for the Tencent QQ SDK's entry object `c` (com.tencent.tauth): answers the
// listener with complete, as the QQ client does after the user confirms.
package com.tencent.tauth;

class CompleteRunnable implements Runnable {
	private final IUiListener listener;
	private final Object response;

	CompleteRunnable(IUiListener listener, Object response) {
		this.listener = listener;
		this.response = response;
	}

	@Override
	public void run() {
		listener.onComplete(response);
	}

}
