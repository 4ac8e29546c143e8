/*
 * Runs a user search from the text typed in the search box, refusing blank or whitespace-only
 * input with a toast.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

/**
 * 用户查询点击事件监听器
 */
class FindUserSearchClickListener implements OnClickListener{
	final FindUserActivity activity;
	FindUserSearchClickListener(FindUserActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.keyword = activity.searchEditText.getText().toString();
		if (activity.keyword.trim().equals("")) {
			CommonUtils.showToastRes(activity.context,
					R.string.search_is_null);
		} else {
			CommonUtils.hideSoftInput(activity);
			// The keyword is already copied into activity.keyword, so clearing and hiding the box
			// does not change the search submitted to the executor.
			activity.searchEditText.setText("");
			activity.searchView.setVisibility(View.GONE);
			activity.executor.submit(new FindUserSearchTask(activity));
		}
	}

}
