// Stand-in for the Baidu location SDK's client `k` (LocationClient, com.baidu.location), under the
// names the app calls. Once started it reports a BDLocation (values from system properties, see
// BDLocation) to each registered listener on the main thread: once on start, once on each request,
// and again every scan span (o.a(int), when 1000 ms or more) while it stays started.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class k {

	final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	final o option;
	boolean started = false;

	private final Runnable report = new LocationReportRunnable(this);

	public k(Context context, o option) {
		this.option = option;
	}

	/** The access key. */
	public void a(String key) {
	}

	/** Register a listener. */
	public void b(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** Unregister a listener. */
	public void c(BDLocationListener listener) {
		listeners.remove(listener);
	}

	/** Start. */
	public void d() {
		if (!started) {
			started = true;
			handler.post(report);
		}
	}

	/** Whether the client is started. */
	public boolean c() {
		return started;
	}

	/** Request a location now. */
	public void b() {
		if (started) {
			handler.post(new LocationRequestRunnable(this));
		}
	}

	/** Stop. */
	public void e() {
		started = false;
		handler.removeCallbacks(report);
	}

	void deliver() {
		// A listener may stop the client or unregister itself while it is told.
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			if (!started) {
				return;
			}
			listener.a(new BDLocation());
		}
	}
}
