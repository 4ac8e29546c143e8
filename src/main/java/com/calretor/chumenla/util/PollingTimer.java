/*
 * A shared singleton holding one countdown timer. startPolling replaces any running timer and
 * task, and the TimerHandler created here passes timer events to the registered callback.
 */
package com.calretor.chumenla.util;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class PollingTimer {
	long interval;
	TimerTask task;
	Timer timer;
	CountdownListener callback;
	private static PollingTimer instance = null;
	
	Handler handler = new TimerHandler(this);

	public static PollingTimer getInstance() {
		if (instance == null) {
			instance = new PollingTimer();
		}
		return instance;
	}

	public void startPolling(long interval) {
		this.interval = interval;
		if (timer != null) {
			timer.cancel();
		}
		if (task != null) {
			task.cancel();
		}

		// A fresh task is required because a cancelled TimerTask cannot be scheduled again. The
		// first run happens immediately, with a delay of 0.
		task = new CountdownTask(this);

		// Daemon timer ticking once per second
		timer = new Timer(true);
		timer.schedule(task, 0L, 1000L);
	}

	public void setCallback(CountdownListener callback) {
		this.callback = callback;
	}
}
