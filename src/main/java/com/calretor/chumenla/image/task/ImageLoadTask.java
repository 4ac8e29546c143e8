/*
 * Loads one bitmap off the UI thread for an ImageView and shows it only if the view is still bound
 * to this task. doInBackground calls loadBitmap, which tries the owner's cache, then the owner's
 * decoder, and caches any non-null result; onPostExecute calls showBitmap. Cancellation, the
 * owner's paused flag and the view binding are checked again before each step.
 */
package com.calretor.chumenla.image.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class ImageLoadTask extends AsyncTask<Object, Object, Bitmap> {

    final ImageLoader owner;
    /**
     * A weak reference does not keep the view reachable, so get() returns null once the view has
     * been collected.
     */
    private final WeakReference<ImageView> imageViewRef;
    Object requestKey;

    public ImageLoadTask(ImageLoader loader, ImageView imageView) {
        owner = loader;
        imageViewRef = new WeakReference<ImageView>(imageView);
    }

    // Returns the view only while it is still bound to this task
    private ImageView getTargetView() {
        ImageView view = imageViewRef.get();
        // Identity test: if the view now reports any other task, this task's result is dropped.
        return this == ImageLoader.getTask(view) ? view : null;
    }

    protected Bitmap loadBitmap(Object... args) {
        // Only the first argument is used, and the cache key is its String.valueOf, so a null
        // argument becomes the key "null".
        requestKey = args[0];
        String cacheKey = String.valueOf(requestKey);
        Bitmap cached = null;

        // Cancelling, pausing the owner or rebinding the view before a lookup skips that lookup
        // and leaves the result null.
        if (owner.cache != null && !isCancelled() && getTargetView() != null && !owner.paused) {
            cached = owner.cache.getBitmap(cacheKey);
        }

        if (cached == null && !isCancelled() && getTargetView() != null && !owner.paused) {
            cached = owner.decodeBitmap(args[0]);
        }

        // This also runs on a cache hit, so a bitmap that was found is stored again under the same
        // key.
        if (cached != null && owner.cache != null) {
            owner.cache.addBitmap(cacheKey, cached);
        }
        return cached;
    }

    protected void showBitmap(Bitmap result) {
        // A result that arrives after cancel, or while the owner is paused, is discarded and not
        // shown.
        if (isCancelled() || owner.paused) {
            result = null;
        }

        ImageView target = getTargetView();
        if (result != null && target != null) {
            owner.setImageBitmap(target, result);
        }
    }

    @Override
    protected Bitmap doInBackground(Object... params) {
        return loadBitmap(params);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        showBitmap(result);
    }
}
