package com.calretor.chumenla.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.UpdateChecker;

/**
 * 后台下载：下载线程继续运行，这里在通知栏显示下载进度，下载完成后停止
 */
public class VersionService extends Service {

	private static final int NOTIFY_ID = 1;
	private final Handler handler = new Handler();
	private NotificationManager notificationManager;
	// 下载失败时进度不再变化：一分钟没有变化就停止
	private int lastProgress = -1;
	private int unchangedSeconds = 0;

	private final Runnable showProgress = new Runnable() {
		@Override
		public void run() {
			int progress = UpdateChecker.downloadProgress;
			Notification notification = new Notification.Builder(VersionService.this)
					.setSmallIcon(R.drawable.ic_launcher)
					.setContentTitle(getString(R.string.background_download))
					.setContentText(getString(R.string.already_loaded) + progress + "%")
					.setProgress(100, progress, false).build();
			notificationManager.notify(NOTIFY_ID, notification);
			unchangedSeconds = progress == lastProgress ? unchangedSeconds + 1 : 0;
			lastProgress = progress;
			if (progress < 100 && unchangedSeconds < 60) {
				handler.postDelayed(this, 1000);
			} else {
				notificationManager.cancel(NOTIFY_ID);
				stopSelf();
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handler.removeCallbacks(showProgress);
		handler.post(showProgress);
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(showProgress);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
