/*
 * Applies the result of ExchangeRecordLoader to the exchange record list on the thread that
 * created this handler. The message code is ServerApi's result code, and page tells a first load
 * or refresh (0) from a load-more. A failed or empty load-more rolls page back, so the next pull
 * asks for the same page again.
 */
package com.calretor.chumenla.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

// 更新兑换记录列表显示的Handler
@SuppressLint("HandlerLeak")
class ExchangeRecordHandler extends Handler {
	final ExchangeRecordActivity activity;

	ExchangeRecordHandler(ExchangeRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading dialog is dismissed before any result is handled.
		CommonUtils.dismissDialog(activity.loadingDialog);
		switch (msg.what) {
		case 0:// 没有数据
			// An empty result on a later page means the list has ended; on page 0 it means there
			// are no records at all.
			if (activity.page > 0) {
				activity.page--;
				activity.listView.stopLoadMore();
				CommonUtils.showToastRes(activity.context, R.string.data_over);
			} else {
				CommonUtils.showToastRes(activity.context, R.string.not_data);
			}
			break;
		case 1:// 获取成功
			activity.listView.setVisibility(View.VISIBLE);
			activity.listView.setXListViewListener(activity);
			// A full page of 20 records may have a next one, so pull-up loading follows the
			// page size.
			activity.listView.setPullLoadEnable(activity.records.size() >= 20);
			// Later pages are appended to the adapter; page 0 replaces the items and reattaches
			// the adapter.
			if (activity.page > 0) {
				activity.adapter.addItems(activity.records);
				activity.adapter.notifyDataSetChanged();
				activity.listView.stopLoadMore();
			} else {
				activity.adapter.setItems(activity.records);
				activity.listView.setAdapter(activity.adapter);
				activity.listView.stopRefresh();
			}
			break;
		default:
			if (activity.page > 0) {
				activity.page--;
				activity.listView.stopLoadMore();
			} else {
				activity.listView.setVisibility(View.GONE);
			}
			CommonUtils.showToastRes(activity.context, R.string.get_failed);
			break;
		}
	}
}
