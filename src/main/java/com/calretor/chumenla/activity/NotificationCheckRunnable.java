/*
 * Loads notifications on a worker thread and passes the result code of loadMessages to the
 * activity's handler as the message's what value.
 */
package com.calretor.chumenla.activity;

import android.os.Message;

class NotificationCheckRunnable implements Runnable {
	
	final MyNotificationActivity owner;
	
	NotificationCheckRunnable(MyNotificationActivity activity) {
		owner = activity;
	}
	
	public void run() {
		int resultCode = owner.loadMessages();
		
		Message msg = owner.handler.obtainMessage();
		msg.what = resultCode;
		owner.handler.sendMessage(msg);
	}

}
