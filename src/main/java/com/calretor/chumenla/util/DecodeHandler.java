/*
 * Runs on the image loader's worker thread. For message 1 it decodes the file named by the task
 * and can crop it to the requested size. When a result handler exists, it posts the bitmap back as
 * message 2, and the bitmap may be null. Message 3 stops this thread's looper.
 */
package com.calretor.chumenla.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class DecodeHandler extends Handler {

	final ImageLoader loader;

	public DecodeHandler(ImageLoader loader, Looper looper) {
		super(looper);
		this.loader = loader;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg != null) {
			switch (msg.what) {
			case 1:
				Bitmap bitmap = null;
				ImageTask task;
				String cachePath;

				if (msg.obj != null) {
					if (msg.obj instanceof ImageTask) {
						task = (ImageTask) msg.obj;
						cachePath = task.url;
						// With no path the message ends here and no result is posted.
						if (cachePath == null) {
							break;
						}

						final BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 1;
						options.inJustDecodeBounds = true;
						// The first pass reads only outWidth and outHeight, without allocating
						// pixels. For example, a 2000x1000 image then gives inSampleSize
						// 2000*1000*4/2000000 = 4.
						BitmapFactory.decodeFile(cachePath, options);
						// Scale down so that about 2,000,000 bytes remain at 4 bytes per pixel
						options.inSampleSize = options.outHeight
								* options.outWidth * 4 / 2000000;
						options.inJustDecodeBounds = false;
						bitmap = BitmapFactory
								.decodeFile(cachePath, options);

						// Cropping happens only when both sizes are set. It center-crops to
						// exactly width by height and recycles the uncropped input. It also raises
						// the fade-in flag for the next display.
						if (task.width != 0 && task.height != 0) {
							bitmap = ThumbnailUtils.extractThumbnail(
									bitmap, task.width, task.height,
									ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
							this.loader.useFadeIn = true;
						}
					}
				}

				if (this.loader.resultHandler != null) {
					Message handlerMessage = this.loader.resultHandler
							.obtainMessage(2, bitmap);

					this.loader.resultHandler.sendMessage(handlerMessage);
				}
				break;
			case 3:
				Looper.myLooper().quit();
				break;
			default:
				break;
			}
		}
	}
}
