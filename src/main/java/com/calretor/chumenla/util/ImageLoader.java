/*
 * Loads images into ImageViews, either from a memory cache keyed by url and size or by decoding a
 * cached file on one background thread. display pushes a task onto a stack, and processQueue sends
 * the top task to DecodeHandler. It records that task in loadQueue, and ResultHandler later
 * removes it to match the decoded bitmap to its view. ResultHandler then sets workerIdle and calls
 * processQueue again, so one decode is in flight at a time. The singleton must be obtained on the
 * main thread.
 */
package com.calretor.chumenla.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Stack;

public class ImageLoader {
	private static Application appContext;
	private static ImageLoader instance;

	public LruCache memoryCache;
	/**
	 * Pending tasks are popped LIFO, so the most recently requested image is decoded first.
	 */
	private Stack pendingStack = new Stack();
	/**
	 * Holds the tasks already sent to the worker, in send order, for ResultHandler to consume.
	 */
	Queue loadQueue = new LinkedList();
	/**
	 * Cleared when a task is dispatched and set again by ResultHandler, which prevents a second
	 * dispatch while one decode is running.
	 */
	boolean workerIdle = true;
	boolean useFadeIn = true;
	Handler resultHandler = new ResultHandler(this);
	Handler workerHandler;

	private ImageLoader(Context context) {
		int memClass = ((ActivityManager) (context
				.getSystemService(Context.ACTIVITY_SERVICE)))
				.getMemoryClass();
		// For example, a memory class of 64 is capped to 32, giving 4 MB, and a memory class of 24
		// gives 3 MB.
		if (memClass > 32) {
			memClass = 32;
		}
		// 1/8 of the memory class, capped at 32 MB
		int cacheSize = 1024 * 1024 * memClass / 8;
		memoryCache = new MemoryCache(this, cacheSize);
	}

	public static ImageLoader getInstance(Context context) {
		if (Looper.myLooper() != Looper.getMainLooper() ) {
			throw new RuntimeException("Cannot instantiate outside UI thread.");
		}
		if (appContext == null) {
			// Only the application context is kept, so the singleton never holds the caller's
			// Activity.
			appContext = (Application) context.getApplicationContext();
		}
		if (instance == null) {
			instance = new ImageLoader(appContext);
		}
		return instance;
	}

	final void showBitmap(ImageView view, Bitmap bitmap, boolean isFade) {
		if (isFade) {
			Drawable[] array = new Drawable[2];
			array[0] = new ColorDrawable(android.R.color.transparent);
			array[1] = new BitmapDrawable(bitmap);

			TransitionDrawable ad = new TransitionDrawable(array);
			ad.setCrossFadeEnabled(true);

			view.setImageDrawable(ad);
			ad.startTransition(100);
		} else {
			view.setImageBitmap(bitmap);
		}
	}

	final void processQueue() {
		if (workerHandler == null) {
			// The worker thread is started on the first dispatch and reused afterwards.
			HandlerThread thread = new HandlerThread("image_loader");
			thread.start();
			workerHandler = new DecodeHandler(this, thread.getLooper());
		}

		if (workerIdle && pendingStack.size() > 0) {
			ImageTask task = (ImageTask) pendingStack.pop();
			Message message = workerHandler.obtainMessage(1, task);
			workerHandler.sendMessage(message);

			workerIdle = false;
			loadQueue.add(task);
		}
	}

	public String getCachePath(String url) {
		int index = url.lastIndexOf('.');
		if (index == -1) {
			return null;
		}
		StringBuilder builder = new StringBuilder();
		builder.append(appContext.getCacheDir().toString()).append('/');
		builder.append(HashUtils.hashKey(url)).append(url.substring(index));

		return builder.toString();
	}

	/**
	 * Drops only tasks not yet sent; a decode already running still completes and is shown.
	 */
	public void clearPending() {
		pendingStack.clear();
	}

	public void display(ImageView view, String url, int placeId, int width,
			int height) {
		if (view != null) {

			if (placeId >= 0) {
				if (view.getBackground() == null) {
					view.setBackgroundResource(placeId);
				}
				view.setImageDrawable(null);
			}

			if (url != null && !url.equals("")) {
				// The tag lets ResultHandler drop the bitmap if this view is reused for a
				// different url before decoding ends.
				view.setTag(url);

				// The key joins url, width and height, so "a.jpg", 100, 80 gives "a.jpg10080".
				Bitmap bitmap = (Bitmap) (memoryCache.get(new StringBuilder(
						String.valueOf(url)).append(width).append(height)
						.toString()));

				if (bitmap != null) {
					showBitmap(view, bitmap, false);

				} else {
					String cachePath = getCachePath(url);

					if (cachePath != null) {

						ImageTask task = new ImageTask(this, view, url,
								cachePath, placeId, width, height);
						enqueue(task);
					}
				}
			}
		}
	}

	public void enqueue(ImageTask task) {
		// Only the newest request per view is kept
		Iterator iterator = pendingStack.iterator();
		while (iterator.hasNext()) {
			// Views are compared by identity.
			if (((ImageTask) iterator.next()).view == task.view) {
				iterator.remove();
			}
		}
		pendingStack.push(task);
		processQueue();
	}
}
