/*
 * Retries after an error by showing a loading dialog and submitting a LoadTopicsTask to the
 * activity's executor. The activity's handler dismisses the dialog once the task posts its code.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.util.CommonUtils;

/**
 * 实现点击搭配页面重新加载按钮后的事件处理接口.
 */
class ShowAcErrorRetryClickListener implements View.OnClickListener {

	final ShowAcActivity showAcActivity;
	
	ShowAcErrorRetryClickListener(ShowAcActivity showAcActivity) {
		this.showAcActivity = showAcActivity;
	}

	@Override
	public void onClick(View v) {
		showAcActivity.loadingDialog = CommonUtils.createLoadingDialog(showAcActivity.context);
		showAcActivity.executor.submit(new LoadTopicsTask(showAcActivity));
	}
}
