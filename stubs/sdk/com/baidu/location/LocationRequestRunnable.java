// Part of the stand-in for the Baidu location SDK's client `k` (com.baidu.location): reports a
// location to the client's listeners once, for a request.
package com.baidu.location;

class LocationRequestRunnable implements Runnable {
	final k client;

	LocationRequestRunnable(k client) {
		this.client = client;
	}

	@Override
	public void run() {
		client.deliver();
	}

}
