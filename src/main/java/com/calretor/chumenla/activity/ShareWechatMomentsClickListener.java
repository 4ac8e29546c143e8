/*
 * Shares to the moments feed in the same way as ShareWechatFriendClickListener, but with flag 2.
 * shareContent is its only text and is set as the title, with no description.
 */
package com.calretor.chumenla.activity;

import android.graphics.BitmapFactory;
import android.view.View;

import com.calretor.chumenla.R;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

class ShareWechatMomentsClickListener implements View.OnClickListener {
	final ShareActivity activity;

	ShareWechatMomentsClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.flag = 2;

		// Reuses a cached share image, or decodes logo_300 once and keeps it on the activity.
		if (this.activity.shareImage == null) {
			this.activity.shareImage = BitmapFactory.decodeResource(
					this.activity.getResources(), R.drawable.logo_300);
		}

		WXWebpageObject webpageObject = new WXWebpageObject();
		webpageObject.webpageUrl = this.activity.shareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpageObject);
		msg.title = this.activity.shareContent;

		// 压缩分享的图片
		byte[] thumb = this.activity.compressBitmap(this.activity.shareImage,
				false);
		msg.thumbData = thumb;

		com.tencent.mm.sdk.openapi.j req = new com.tencent.mm.sdk.openapi.j();
		req.a = this.activity.appendTimestamp("webpage");
		req.b = msg;
		// 分享场景：1 为朋友圈
		req.c_3 = 1;
		this.activity.wxApi.a(req);
	}
}
