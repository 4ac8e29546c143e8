package com.calretor.chumenla.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

/**
 * 处理搭配加载数据的消息处理类.
 */
@SuppressLint("HandlerLeak")
class ShowAcLoadHandler extends Handler {

	final ShowAcActivity showAcActivity;
	
	ShowAcLoadHandler(ShowAcActivity showAcActivity) {
		this.showAcActivity = showAcActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Every result first dismisses the dialog and shows the list. Only unknown codes on a
		// refresh switch back to the error view.
		showAcActivity.loadingDialog = CommonUtils.dismissDialog(showAcActivity.loadingDialog);
		showAcActivity.errorView.setVisibility(View.GONE);
		showAcActivity.listView.setVisibility(View.VISIBLE);
		switch (msg.what) {
		case 1:
			if (showAcActivity.topicList != null) {
				// A batch under 20 items, e.g. 12, disables load-more. 20 or more keeps it
				// enabled.
				if (showAcActivity.topicList.size() < 20) {
					showAcActivity.listView.setPullLoadEnable(false);
				} else {
					showAcActivity.listView.setPullLoadEnable(true);
				}
				// loadMode "0" replaces the list and ends the refresh. Any other mode appends the
				// items and ends load-more.
				if (showAcActivity.loadMode.equals("0")) {
					showAcActivity.adapter.setItems(showAcActivity.topicList);
					showAcActivity.listView.setAdapter(showAcActivity.adapter);
					showAcActivity.listView.stopRefresh();
				} else {
					showAcActivity.adapter.addItems(showAcActivity.topicList);
					showAcActivity.adapter.notifyDataSetChanged();
					showAcActivity.listView.stopLoadMore();
				}
			}
			break;
		case -1:
			// A failed load-more steps page back, so the next pull-up asks for the same page.
			if (showAcActivity.loadMode.equals("1")) {
				showAcActivity.page--;
			}
			CommonUtils.showToastRes(showAcActivity.context, R.string.parameter_error);
			showAcActivity.listView.stopLoadMore();
			showAcActivity.listView.stopRefresh();
			break;
		// Code 0 means no items. In load-more mode it reports that the data has run out, otherwise
		// it reports that there is no data.
		case 0:
			if (showAcActivity.loadMode.equals("1")) {
				showAcActivity.page--;
				CommonUtils.showToastRes(showAcActivity.context, R.string.data_over);
				showAcActivity.listView.stopLoadMore();
			} else {
				CommonUtils.showToastRes(showAcActivity.context, R.string.not_data);
				showAcActivity.listView.stopRefresh();
			}
			break;
		default:
			// A failed load-more steps page back and keeps the loaded rows.
			if (showAcActivity.loadMode.equals("1")) {
				showAcActivity.page--;
			} else {
				showAcActivity.errorView.setVisibility(View.VISIBLE);
				showAcActivity.listView.setVisibility(View.GONE);
			}
			CommonUtils.showToastRes(showAcActivity.context, R.string.connct_error);
			showAcActivity.listView.stopLoadMore();
			showAcActivity.listView.stopRefresh();
			break;
		}
	}
}
