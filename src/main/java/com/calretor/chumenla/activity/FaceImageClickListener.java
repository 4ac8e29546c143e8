/*
 * On click, opens a full-size view of the user's face image by passing its URL to
 * GestureImageFaceActivity under the key faceUrl.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

/**
 * 点击头像,打开大头像
 */
class FaceImageClickListener implements View.OnClickListener {
	final UserinfoActivity activity;

	FaceImageClickListener(UserinfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.userInfo.getFace() != null && !activity.userInfo.getFace().trim().equals("")) {
			String imageUrl = activity.userInfo.getFace();
			// gif 头像不打开大图
			if (imageUrl.length() >= 3
					&& !imageUrl.substring(imageUrl.length() - 3, imageUrl.length()).equals("gif")) {
				// Reached only when the URL is non-blank, at least three characters long, and does
				// not end in exactly lowercase gif, so a URL ending in .png opens the viewer and
				// one ending in .gif does nothing.
				Intent intent = new Intent(activity, GestureImageFaceActivity.class);
				intent.putExtra("faceUrl", activity.userInfo.getFace());
				activity.startActivity(intent);
			}
		}
	}
}
