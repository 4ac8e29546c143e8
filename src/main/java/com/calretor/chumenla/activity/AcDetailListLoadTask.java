/*
 * Loads one page of a topic's replies in the background and merges it into the activity's reply
 * list. loadPage stores the page in imageList and returns ServerApi.resultCode. showPage ends the
 * refresh, appends a non-empty page to replyList and rebinds the list. On an empty page or an
 * error it steps activity.page back by one, so the next load asks for the same page again.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.CollocationReplyAdapter;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.view.pulltorefresh.RefreshMode;

class AcDetailListLoadTask extends AsyncTask<Integer, Integer, Integer> {
	final AcDetailActivity activity;

	AcDetailListLoadTask(AcDetailActivity context) {
		this.activity = context;
	}

	/**
	 * params[0] and params[1] go straight to getTopicReplies, so both must be supplied.
	 */
	protected Integer loadPage(Integer... params) {
		activity.imageList = ServerApi.getTopicReplies(activity.context,
				params[0], params[1]);
		return ServerApi.resultCode;
	}

	protected void showPage(Integer result) {
		activity.refreshScrollView.onRefreshComplete();
		switch (result) {
		case 1:
			if (activity.imageList != null && activity.imageList.size() > 0) {
				// A page shorter than 20 is taken as the last one, so pulling for more is switched
				// off. For example, 7 replies disable it, while 20 leave pull-from-end on.
				if (activity.imageList.size() < 20) {
					activity.refreshScrollView.setMode(RefreshMode.DISABLED);
				} else {
					activity.refreshScrollView
							.setMode(RefreshMode.PULL_FROM_END);
				}
				// replyList gathers every loaded page, and a new adapter is built over all of it.
				activity.replyList.addAll(activity.imageList);
				activity.loadStateView.hideLoading();
				activity.replyListView.setVisibility(View.VISIBLE);
				activity.adapter = new CollocationReplyAdapter(activity,
						activity.replyList);
				activity.replyListView.setAdapter(activity.adapter);

			} else if (activity.page > 0) {
				activity.page = activity.page - 1;
				CommonUtils.showToastRes(activity.context, R.string.data_over);
			} else {
				activity.replyListView.setVisibility(View.GONE);
				activity.loadStateView.showEmpty();
			}
			break;
		case 0:
			if (activity.page > 0) {
				activity.page = activity.page - 1;
				CommonUtils.showToastRes(activity.context, R.string.data_over);
			} else {
				// start=0 and no data
				activity.loadStateView.showEmpty();
			}
			break;
		case -1:
			if (activity.page > 0) {
				activity.page = activity.page - 1;
			}
			// parameters error
			CommonUtils.showToastRes(activity.context, R.string.parameter_error);
			activity.loadStateView.hideLoading();
			break;
		default:
			// Any code other than 1, 0 and -1 is handled as a connection failure: the page is
			// rolled back and the error view shown.
			if (activity.page > 0) {
				activity.page = activity.page - 1;
			}
			activity.loadStateView.showError();
			CommonUtils.showToastRes(activity.context, R.string.connct_error);
			break;
		}

	}

	@Override
	protected Integer doInBackground(Integer... params) {
		return loadPage(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		showPage(result);
	}
}
