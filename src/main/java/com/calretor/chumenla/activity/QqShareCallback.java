package com.calretor.chumenla.activity;

import com.calretor.chumenla.util.CommonUtils;

/**
 * Two of the a overloads show a toast. The one taking an Object starts a ShareRecordTask with no
 * arguments.
 */
class QqShareCallback implements com.tencent.tauth.b {

	final ShareQqZoneClickListener activity;

	QqShareCallback(ShareQqZoneClickListener activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		CommonUtils.showToastText(this.activity.activity, "取消分享");
	}

	@Override
	public void a(com.tencent.tauth.d uiError) {
		CommonUtils.showToastText(this.activity.activity, "分享失败: "
				+ uiError.b);
	}

	@Override
	public void a(Object response) {
		new ShareRecordTask(this.activity.activity).execute(new String[0]);
	}
}
