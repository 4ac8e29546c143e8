/*
 * Shows an update download's progress in the notification bar. Each start restarts the progress
 * loop on a handler, and the service does not support binding.
 */
package com.calretor.chumenla.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * 后台下载：下载线程继续运行，这里在通知栏显示下载进度，下载完成后停止
 */
public class VersionService extends Service {

	static final int NOTIFY_ID = 1;
	final Handler handler = new Handler();
	NotificationManager notificationManager;
	// 下载失败时进度不再变化：一分钟没有变化就停止
	int lastProgress = -1;
	int unchangedSeconds = 0;

	private final Runnable showProgress = new DownloadProgressRunnable(this);

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Removing before posting keeps a single loop running when the service is started again.
		handler.removeCallbacks(showProgress);
		handler.post(showProgress);
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		// Cancels the pending tick so it cannot post a notification after the service is
		// destroyed.
		handler.removeCallbacks(showProgress);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
