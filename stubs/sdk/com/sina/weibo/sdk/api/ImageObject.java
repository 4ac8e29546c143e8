// Stand-in for the Sina Weibo SDK's ImageObject (com.sina.weibo.sdk.api): the picture of a share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {

	private Bitmap image;

	/** Set the picture. */
	public void a(Bitmap bitmap) {
		this.image = bitmap;
	}
}
