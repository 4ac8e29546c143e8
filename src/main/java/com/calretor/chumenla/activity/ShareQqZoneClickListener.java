/*
 * Builds a share request bundle from ShareActivity fields and passes it to tencentApi.a with a
 * QqShareCallback that reports the outcome. flag is set to 5 before anything else.
 */
package com.calretor.chumenla.activity;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

class ShareQqZoneClickListener implements View.OnClickListener {
	final ShareActivity activity;

	ShareQqZoneClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.flag = 5;

		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", this.activity.shareTitle);
		params.putString("summary", this.activity.shareContent);
		params.putString("targetUrl", this.activity.shareUrl);

		// For shareType 0, a fixed picture address replaces the image, and it is written onto the
		// activity's imgUrl, so later reads of that field see it too.
		if (this.activity.shareType == 0) {
			this.activity.imgUrl = "http://server.example/r/pic/code5.jpg";
		}
		ArrayList<String> urlList = new ArrayList<String>();
		urlList.add(this.activity.imgUrl);
		params.putStringArrayList("imageUrl", urlList);

		this.activity.tencentApi.a(this.activity, params, new QqShareCallback(
				this));
	}
}
