/*
 * Applies a fetched topic page to the collocation fragment's list, using the result code in
 * msg.what. It fills page 0, appends later pages, and steps page back after a failed or empty
 * later page so the next load-more repeats it. It reads the topicList and page fields that
 * DataLoadRunnable uses, plus the ad handler that CollocationLoadTask schedules.
 */
package com.calretor.chumenla.collocation;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

@SuppressLint("HandlerLeak")
class LoadResultHandler2 extends Handler {
	final CollocationFragment outer;

	LoadResultHandler2(CollocationFragment csf) {
		this.outer = csf;
	}

	@Override
	public void handleMessage(Message msg) {
		outer.dialog = CommonUtils.dismissDialog(outer.dialog);
		outer.scrollView.setVisibility(View.GONE);
		outer.pinterestView.setVisibility(View.VISIBLE);
		switch (msg.what) {
		case 1:// 数据不为空
			if (outer.topicList != null) {// 判断列表是否还存在
				// A page under 20 rows is taken as the last, so 12 rows hides load-more while 20
				// keeps it.
				if (outer.topicList.size() < 20) {
					outer.pinterestView.setPullLoadEnable(false);// 隐藏加载更多
				} else {
					outer.pinterestView.setPullLoadEnable(true);
				}
				// Page 0 replaces the adapter contents and sets the adapter on the view; later
				// pages append and notify.
				if (outer.page == 0) {// 如果是第一页
					outer.adapter.setItems(outer.topicList);
					outer.pinterestView.setAdapter(outer.adapter);
					outer.pinterestView.stopRefresh();
				} else {
					outer.adapter.addItems(outer.topicList);
					outer.adapter.notifyDataSetChanged();
					outer.pinterestView.stopLoadMore(false);
				}
			}
			break;

		case 0:// 未找到数据
			// Only a later page is rolled back. For example, page 3 with no data becomes 2 and
			// shows the end-of-data toast; page 0 shows the no-data toast instead.
			if (outer.page > 0) {
				outer.page--;
				CommonUtils.showToastRes(outer.activity, R.string.data_over);
				outer.pinterestView.stopLoadMore(false);
			} else {
				CommonUtils.showToastRes(outer.activity, R.string.not_data);
				outer.pinterestView.stopRefresh();
			}
			break;

		case -1:// 请求异常
			if (outer.page > 0) {
				outer.page--;
				outer.pinterestView.stopLoadMore(false);
			} else {
				outer.pinterestView.stopRefresh();
			}
			break;

		// A later page rolls back and keeps the loaded rows; page 0 stops the ad auto-scroll and
		// shows the error view.
		default:// 连接异常
			if (outer.page > 0) {
				outer.page--;
				outer.pinterestView.stopLoadMore(false);
			} else {
				outer.adHandler.removeCallbacks(outer.adRunnable);
				outer.scrollView.setVisibility(View.VISIBLE);
				outer.pinterestView.setVisibility(View.GONE);
			}
			CommonUtils.showToastRes(outer.activity, R.string.connct_error);
			break;
		}
	}
}
