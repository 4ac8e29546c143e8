/*
 * Once a second, reads the shared UpdateChecker.downloadProgress, shows it as a notification
 * progress bar and re-posts itself. At 100 percent, or after 60 ticks with no change, it removes
 * the notification and stops the service.
 */
package com.calretor.chumenla.service;

import android.app.Notification;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.UpdateChecker;

class DownloadProgressRunnable implements Runnable {
	final VersionService service;

	DownloadProgressRunnable(VersionService service) {
		this.service = service;
	}

	@Override
	public void run() {
		int progress = UpdateChecker.downloadProgress;
		Notification notification = new Notification.Builder(service)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(service.getString(R.string.background_download))
				.setContentText(service.getString(R.string.already_loaded) + progress + "%")
				.setProgress(100, progress, false).build();
		service.notificationManager.notify(VersionService.NOTIFY_ID, notification);
		// lastProgress starts at -1, so the first tick always resets the count. A download stuck
		// at 42 adds one per tick until 60 stops the service.
		service.unchangedSeconds = progress == service.lastProgress ? service.unchangedSeconds + 1 : 0;
		service.lastProgress = progress;
		if (progress < 100 && service.unchangedSeconds < 60) {
			service.handler.postDelayed(this, 1000);
		} else {
			service.notificationManager.cancel(VersionService.NOTIFY_ID);
			service.stopSelf();
		}
	}

}
