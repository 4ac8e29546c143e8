/*
 * Shows the outcome of FindUserSearchTask: each message first dismisses the loading dialog and
 * stops the list refresh, then acts on ServerApi's result code.
 */
package com.calretor.chumenla.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.AttentionAdapter;
import com.calretor.chumenla.util.CommonUtils;

// 处理搜索结果
@SuppressLint("HandlerLeak")
class FindUserHandler extends Handler {
	final FindUserActivity activity;

	FindUserHandler(FindUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		CommonUtils.dismissDialog(activity.loadingDialog);
		activity.listView.stopRefresh();
		switch (msg.what) {
		case 1:// 搜索成功
			// A success with an empty list leaves the list view as it was and shows no toast.
			if (activity.users.size() > 0) {
				activity.listView.setVisibility(View.VISIBLE);
				activity.listView.setOnItemClickListener(activity);
				// A new adapter is built for each search, so results replace earlier ones instead
				// of adding to them.
				activity.adapter = new AttentionAdapter(activity.context,
						activity.users, activity.userId);
				activity.listView.setAdapter(activity.adapter);
			}
			break;
		case -1:// 参数错误
			CommonUtils.showToastRes(activity.context,
					R.string.parameter_error);
			break;
		case 0:// 没有数据
			CommonUtils.showToastRes(activity.context, R.string.not_data);
			break;
		default:
			activity.listView.setVisibility(View.GONE);
			CommonUtils.showToastRes(activity.context, R.string.connct_error);
			break;
		}
	}
}
