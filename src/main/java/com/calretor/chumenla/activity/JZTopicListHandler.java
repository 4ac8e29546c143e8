package com.calretor.chumenla.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.TopicListAdapter;
import com.calretor.chumenla.util.CommonUtils;

/**
 * 巨赞话题列表handler
 */
@SuppressLint("HandlerLeak")
class JZTopicListHandler extends Handler {
	final UserJZTopicListActivity activity;

	JZTopicListHandler(UserJZTopicListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs for every load result. It dismisses the dialog and shows the list, then branches on the
	 * result code. searchText is kept so later pages use the same search; a refresh clears it.
	 */
	@Override
	public void handleMessage(Message msg) {
		activity.loadingDialog = CommonUtils.dismissDialog(activity.loadingDialog);
		activity.errorView.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
		activity.listView.setPullLoadEnable(true);

		switch (msg.what) {
		case 1:
			if (activity.items != null) {
				// A page with fewer than 20 items is taken as the last one, so pull-up loading is
				// turned off.
				if (activity.items.size() < 20) {
					activity.listView.setPullLoadEnable(false);
				} else {
					activity.listView.setPullLoadEnable(true);
				}
				// Page 0 builds a new adapter; later pages append to the current one.
				if (activity.pageIndex == 0) {
					activity.adapter = new TopicListAdapter(activity.context, activity.items);
					activity.listView.setAdapter(activity.adapter);
					activity.listView.stopRefresh();
				} else {
					activity.adapter.addItems(activity.items);
					activity.adapter.notifyDataSetChanged();
					activity.listView.stopLoadMore();
				}
			}
			break;
		case 0:
			// An empty later page rolls pageIndex back so the next pull asks for the same page
			// again.
			if (activity.pageIndex > 0) {
				activity.pageIndex--;
				CommonUtils.showToastRes(activity.context, R.string.data_over);
				activity.listView.stopLoadMore();
			} else {
				CommonUtils.showToastRes(activity.context, R.string.not_data);
				activity.listView.stopRefresh();
			}
			break;
		case -1:
			CommonUtils.showToastRes(activity.context, R.string.parameter_error);
			if (activity.pageIndex > 0) {
				activity.pageIndex--;
				activity.listView.stopLoadMore();
			} else {
				activity.listView.stopRefresh();
			}
			break;
		// Any other code on a later page keeps the loaded rows; on page 0 it hides the list
		// behind the error view.
		default:
			if (activity.pageIndex > 0) {
				activity.pageIndex--;
				activity.listView.stopLoadMore();
			} else {
				activity.errorView.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			}
			CommonUtils.showToastRes(activity.context, R.string.connct_error);
			break;
		}
	}
}
