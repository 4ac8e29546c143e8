/*
 * Callback that shows a "取消下载" toast on the share task's activity when its method a() is called.
 */
package com.calretor.chumenla.activity;

import com.calretor.chumenla.util.CommonUtils;
import com.sina.weibo.sdk.api.share.f;

/**
 * 该类用来实现取消下载的回调接口.
 */
class CancelDownloadListener implements f {
	
	final ShareTask task;
	
	CancelDownloadListener(ShareTask task) {
		this.task = task;
	}

	@Override
	public void a() {
		CommonUtils.showToastText(task.shareActivity, "取消下载");
	}
}
