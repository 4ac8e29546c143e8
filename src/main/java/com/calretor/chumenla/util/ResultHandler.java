/*
 * Runs on the main thread, because its looper comes from the thread constructing ImageLoader,
 * which getInstance restricts to the UI thread. It pairs each decode result with the oldest
 * dispatched task and then frees the worker.
 */
package com.calretor.chumenla.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {

	final ImageLoader loader;

	ResultHandler(ImageLoader loader) {
		this.loader = loader;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg != null) {

			switch (msg.what) {
			case 2:
				ImageTask task = (ImageTask) this.loader.loadQueue.remove();
				if (task != null) {
					if (task.view != null) {
						if (task.view.getTag() != null) {
							if (task.url != null) {
								// A null bitmap fails this check, so the view keeps its
								// placeholder.
								if (msg.obj instanceof Bitmap) {
									if (msg.obj != null) {
										Bitmap bitmap = (Bitmap) msg.obj;
										// Skip if the view was reused for another url
										if (task.url
												.equals((String) task.view
														.getTag())) {
											loader.showBitmap(task.view, bitmap,
													loader.useFadeIn);
											loader.useFadeIn = false;
										}
									}
								}
							}
						}
					}
				}

				break;
			default:
				break;
			}

		}
		// This runs for every message, so the next pending task is dispatched even when a result
		// is dropped.
		this.loader.workerIdle = true;
		if (this.loader.workerHandler != null) {
			this.loader.processQueue();
		}
	}
}
