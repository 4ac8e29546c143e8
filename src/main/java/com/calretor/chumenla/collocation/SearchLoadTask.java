/*
 * Runs one page of a keyword search within the fragment's tag and shows the results in the
 * SearchResultFragment's grid. The background step fills fragment.posts and returns
 * ServerApi.resultCode. onPostExecute, on the UI thread, hides the dialog, ends the refresh
 * animation and acts on the code.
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

import java.util.ArrayList;

class SearchLoadTask extends AsyncTask<Integer, Integer, Integer> {

	final SearchResultFragment fragment;

	SearchLoadTask(SearchResultFragment p) {
		fragment = p;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.loadingDialog= CommonUtils.createLoadingDialog((Context) fragment.activity);
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		fragment.posts = ServerApi.searchPosts(fragment.activity, fragment.keyword, fragment.tagId, String.valueOf(fragment.page));
		return ServerApi.resultCode;
	}

	@Override
	protected void onPostExecute(Integer result) {
		CommonUtils.dismissDialog(fragment.loadingDialog);
		fragment.pullRefreshGrid.onRefreshComplete();
		fragment.errorView.setVisibility(View.GONE);
		fragment.pullRefreshGrid.setVisibility(View.VISIBLE);
		switch (result) {
		case 0:// 无数据
			CommonUtils.showToastRes(fragment.activity,
					R.string.not_data);
			// On page 0 an empty result installs an adapter over an empty list, which clears the
			// results of an earlier search. On a later page it only steps the page back.
			if (fragment.page > 0)
				fragment.page--;
			else{
				fragment.adapter = new PostListAdapter(fragment.activity, new ArrayList());			

				fragment.gridView.setAdapter(fragment.adapter);	
			}
			break;
		case 1:// 成功
			// Fewer than 20 results marks the last page and disables pull-up; for example, 7
			// results gives PULL_FROM_START.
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
