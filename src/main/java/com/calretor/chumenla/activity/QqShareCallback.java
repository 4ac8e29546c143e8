/*
 * Callback that ShareQqZoneClickListener hands to tencentApi.a. Every message reaches the
 * ShareActivity through that listener's own activity field, so the field named activity here holds
 * the listener, not an activity.
 */
package com.calretor.chumenla.activity;

import com.calretor.chumenla.util.CommonUtils;

/**
 * onCancel and onError show a toast. onComplete starts a ShareRecordTask with no
 * arguments.
 */
class QqShareCallback implements com.tencent.tauth.IUiListener {

	final ShareQqZoneClickListener activity;

	QqShareCallback(ShareQqZoneClickListener activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		CommonUtils.showToastText(this.activity.activity, "取消分享");
	}

	@Override
	public void onError(com.tencent.tauth.UiError uiError) {
		CommonUtils.showToastText(this.activity.activity, "分享失败: "
				+ uiError.errorMessage);
	}

	@Override
	public void onComplete(Object response) {
		new ShareRecordTask(this.activity.activity).execute(new String[0]);
	}
}
