// Part of the stand-in for the Baidu location SDK's client `k` (com.baidu.location): reports a
// location to the client's listeners, and again every scan span while the client stays started.
package com.baidu.location;

class LocationReportRunnable implements Runnable {
	final k client;

	LocationReportRunnable(k client) {
		this.client = client;
	}

	@Override
	public void run() {
		client.deliver();
		if (client.started && client.option.scanSpan >= 1000) {
			client.handler.postDelayed(this, client.option.scanSpan);
		}
	}

}
