package com.calretor.chumenla.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

/**
 * 
 * 获取数据后处理
 */
@SuppressLint("HandlerLeak")
class UserTopicListHandler extends Handler {
	final UserTopicListActivity activity;

	UserTopicListHandler(UserTopicListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs on the main thread for every load result. keyword is kept so later pages use the
	 * same search filter; a refresh clears it.
	 */
	@Override
	public void handleMessage(Message msg) {
		activity.loadingDialog = CommonUtils.dismissDialog(activity.loadingDialog);
		activity.errorView.setVisibility(View.GONE);
		activity.pinterestList.setVisibility(View.VISIBLE);
		activity.pinterestList.setPullLoadEnable(true);
		switch (msg.what) {
		case 1:
			if (activity.topics != null) {
				// Page 0 replaces the adapter items and reattaches the adapter; later pages
				// append.
				if (activity.page == 0) {
					activity.adapter.setItems(activity.topics);
					activity.pinterestList.setAdapter(activity.adapter);
					activity.pinterestList.stopRefresh();
				} else {
					activity.adapter.addItems(activity.topics);
					activity.adapter.notifyDataSetChanged();
					activity.pinterestList.stopLoadMore(false);
				}
			}
			break;
		case 0:
			// An empty later page rolls back page so the same page is requested again next time.
			if (activity.page > 0) {
				activity.page--;
				CommonUtils.showToastRes(activity.context, R.string.data_over);
				activity.pinterestList.stopLoadMore(false);
			} else {
				CommonUtils.showToastRes(activity.context, R.string.not_data);
				activity.pinterestList.stopRefresh();
			}
			break;
		case -1:
			CommonUtils.showToastRes(activity.context, R.string.parameter_error);
			if (activity.page > 0) {
				activity.page--;
				activity.pinterestList.stopLoadMore(false);
			} else {
				activity.pinterestList.stopRefresh();
			}
			break;
		// Unknown codes show a connection error; on page 0 they hide the list behind the error
		// view, on a later page the loaded rows stay.
		default:
			if (activity.page > 0) {
				activity.page--;
				activity.pinterestList.stopLoadMore(false);
			} else {
				activity.errorView.setVisibility(View.VISIBLE);
				activity.pinterestList.setVisibility(View.GONE);
			}
			CommonUtils.showToastRes(activity.context, R.string.connct_error);
			break;
		}
	}
}
