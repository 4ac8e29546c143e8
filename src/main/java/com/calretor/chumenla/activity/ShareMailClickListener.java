/*
 * Sets the share flag to 4 and opens MailListActivity. The content is built by joining the
 * summary, share URL and invitation suffix with no separators between them.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class ShareMailClickListener implements View.OnClickListener {
	final ShareActivity activity;

	ShareMailClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.flag = 4;

		// 跳转到邮件列表界面
		Intent intent = new Intent(this.activity, MailListActivity.class);
		// 设置邮件分享的内容
		intent.putExtra("content", this.activity.shareSummary
				+ this.activity.shareUrl
				+ this.activity.invitationSuffix);
		activity.startActivity(intent);
	}
}
