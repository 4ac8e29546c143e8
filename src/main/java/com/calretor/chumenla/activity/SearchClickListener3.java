/*
 * Runs a keyword search from the menu's search box. A blank query only shows a toast. Otherwise
 * the query is stored with offset 0, the menu closes, and the pager's last page becomes the search
 * page. The first search (pending false) appends a TopicListFragment and a "搜索" tab, then sets
 * pending. Later searches overwrite that last tab and reload the existing fragment.
 */
package com.calretor.chumenla.activity;

import android.os.Bundle;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.TabInfo;
import com.calretor.chumenla.collocation.TopicListFragment;
import com.calretor.chumenla.util.CommonUtils;

/**
 * 该类用来实现点击搜索按钮后的事件监听.
 */
class SearchClickListener3 implements View.OnClickListener {

	final ShowCollocationActivity collocationActivity;
	
	SearchClickListener3(ShowCollocationActivity activity) {
		this.collocationActivity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String searchText = collocationActivity.searchEdit.getText().toString();
		// trim() applies only to this check; the stored query keeps any surrounding spaces.
		if (searchText.trim().equals("")) {
			CommonUtils.showToastRes(collocationActivity.context, R.string.search_is_null);
		} else {
			collocationActivity.searchText = searchText;
			// Offset 0 marks a keyword search; PageChangeListener relies on it to show the search
			// title.
			collocationActivity.offset = 0;
			MainTabActivity.slidingMenu.showContent();
			if (!collocationActivity.pending) {
				Bundle bundle = new Bundle();
				bundle.putInt("tagId", collocationActivity.offset);
				bundle.putString("keyWord", collocationActivity.searchText);
				TopicListFragment fragment = new TopicListFragment();
				fragment.setArguments(bundle);
				collocationActivity.pagerAdapter.addFragment(fragment);
				collocationActivity.pagerAdapter.notifyDataSetChanged();
				collocationActivity.orderList.add(new TabInfo(collocationActivity.offset, "搜索"));
				collocationActivity.refreshTabs();
				collocationActivity.pending = true;
			} else {
				collocationActivity.orderList.set(collocationActivity.orderList.size() - 1, 
						new TabInfo(collocationActivity.offset, "搜索"));
				collocationActivity.refreshTabs();
				if (TopicListFragment.getInstance() != null) {
					TopicListFragment.getInstance().reload(0, collocationActivity.searchText);
				}
			}
			collocationActivity.tagAdapter.setSelectedPosition(-1);
			collocationActivity.tagAdapter.notifyDataSetChanged();
			collocationActivity.titleView.setText(collocationActivity.searchText + " 的搜索结果");
			// getCount() is one past the last index. ViewPager clamps it, so the last page, the
			// search page, is shown.
			collocationActivity.viewPager.setCurrentItem(collocationActivity.pagerAdapter.getCount());
		}
	}
}
