package com.calretor.chumenla.image.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads pictures into ImageViews on ImageLoadTasks, keeping decoded bitmaps in a memory cache.
 * A view holds at most one task: a newer request for the view replaces the older one, and a
 * result is shown only while its task is still the view's task. Subclasses decode the data.
 */
public abstract class ImageLoader {
	private static final Map<ImageView, ImageLoadTask> viewTasks = Collections
			.synchronizedMap(new WeakHashMap<ImageView, ImageLoadTask>());

	protected final Context context;
	ImageCache cache;
	boolean paused = false;

	protected ImageLoader(Context context) {
		this.context = context;
		cache = new ImageCache((int) (Runtime.getRuntime().maxMemory() / 8));
	}

	/**
	 * Shows the cached bitmap for data at once, or starts a task that decodes it.
	 */
	public void loadImage(Object data, ImageView imageView) {
		if (data == null) {
			return;
		}
		Bitmap bitmap = cache.getBitmap(String.valueOf(data));
		if (bitmap != null) {
			ImageLoadTask stale = viewTasks.remove(imageView);
			if (stale != null) {
				stale.cancel(true);
			}
			imageView.setImageBitmap(bitmap);
			return;
		}
		ImageLoadTask previous = getTask(imageView);
		if (previous != null) {
			if (data.equals(previous.requestKey)) {
				return;
			}
			previous.cancel(true);
		}
		ImageLoadTask task = new ImageLoadTask(this, imageView);
		viewTasks.put(imageView, task);
		task.execute(data);
	}

	/**
	 * Returns the task that is loading into view, or null.
	 */
	static ImageLoadTask getTask(ImageView view) {
		if (view == null) {
			return null;
		}
		return viewTasks.get(view);
	}

	void setImageBitmap(ImageView view, Bitmap bitmap) {
		viewTasks.remove(view);
		view.setImageBitmap(bitmap);
	}

	/**
	 * Decodes the bitmap for data on the task's background thread. Returns null on failure.
	 */
	protected abstract Bitmap decodeBitmap(Object data);
}
