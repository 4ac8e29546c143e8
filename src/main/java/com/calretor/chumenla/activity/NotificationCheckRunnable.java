package com.calretor.chumenla.activity;

import android.os.Message;

class NotificationCheckRunnable implements Runnable {
	
	final MyNotificationActivity owner;
	
	NotificationCheckRunnable(MyNotificationActivity activity) {
		owner = activity;
	}
	
	public void run() {
		// The loadMessages result becomes msg.what, which the handler switches on.
		owner.pageIndex = owner.loadMessages();
		
		Message msg = owner.handler.obtainMessage();
		msg.what = owner.pageIndex;
		owner.handler.sendMessage(msg);
	}

}
