/*
 * Sends message 0 to callback.onTick with the stored interval, and message 1 to onFinish.
 * setCallback must have been called first.
 */
package com.calretor.chumenla.util;

import android.os.Handler;
import android.os.Message;

class TimerHandler extends Handler {

	final PollingTimer owner;

	TimerHandler(PollingTimer owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.callback.onTick(owner.interval);
			break;

		case 1:
			owner.callback.onFinish();
			break;
		}

	}
}
