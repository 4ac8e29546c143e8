/*
 * Fetches one page of posts for the fragment's tag, using an empty keyword, and shows the outcome
 * in the PostListFragment's grid. doInBackground stores the list in fragment.posts and returns the
 * code that ServerApi.resultCode holds after the call. onPostExecute runs on the UI thread: it
 * hides the dialog, ends the refresh animation and acts on that code.
 */
package com.calretor.chumenla.collocation;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.PostListAdapter;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.view.pulltorefresh.Mode;

class PostLoadTask extends AsyncTask<Integer, Integer, Integer> {

	final PostListFragment fragment;

	PostLoadTask(PostListFragment p) {
		fragment = p;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.loadingDialog = CommonUtils.createLoadingDialog((Context) fragment.activity);
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		fragment.posts = ServerApi.searchPosts(fragment.activity, "", fragment.tagId, String.valueOf(fragment.page));
		return ServerApi.resultCode;
	}

	@Override
	protected void onPostExecute(Integer result) {

		CommonUtils.dismissDialog(fragment.loadingDialog);
		fragment.pullRefreshGrid.onRefreshComplete();
		fragment.errorView.setVisibility(View.GONE);
		fragment.pullRefreshGrid.setVisibility(View.VISIBLE);
		switch (result) {
		// On an empty result the page counter goes back one, so the next pull-up asks for the same
		// page again. On page 0 the current grid stays as it is.
		case 0:// 无数据
			CommonUtils.showToastRes(fragment.activity, R.string.not_data);
			if (fragment.page > 0)
				fragment.page--;
			break;
		case 1:// 成功
			// A page of fewer than 20 posts is taken as the last one, so pull-up is turned off: 12
			// posts gives PULL_FROM_START, while 20 gives BOTH.
			if (fragment.posts.size() < 20) {
				fragment.pullRefreshGrid.setMode(Mode.PULL_FROM_START);
			} else {
				fragment.pullRefreshGrid.setMode(Mode.BOTH);
			}
			if (fragment.page == 0) {
				fragment.adapter = new PostListAdapter(fragment.activity, fragment.posts);

				fragment.gridView.setAdapter(fragment.adapter);
			} else {
				fragment.adapter.appendItems(fragment.posts);
				fragment.adapter.notifyDataSetChanged();
			}
			break;
		default:
			// A failed later page keeps the loaded posts; page 0 shows the error view.
			if (fragment.page > 0) {
				fragment.page--;
			} else {
				fragment.pullRefreshGrid.setVisibility(View.GONE);
				fragment.errorView.setVisibility(View.VISIBLE);
			}
			break;
		}
	}
}
