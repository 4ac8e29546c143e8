/*
 * Starts a search from the side menu's search box. Blank input only shows a toast; otherwise the
 * keyboard is hidden, the menu closed and the pager moved to the search page. The first search
 * appends a SearchResultFragment page and a matching tab. Later searches reuse that fragment
 * through its static instance, and only if the instance is non-null.
 */
package com.calretor.chumenla.activity;

import android.os.Bundle;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.collocation.SearchResultFragment;
import com.calretor.chumenla.data.TabInfo;
import com.calretor.chumenla.util.CommonUtils;

class PostSearchClickListener implements View.OnClickListener {
	
	final PostActivity owner;

	PostSearchClickListener(PostActivity activity) {
		owner = activity;
	}
	
	public void onClick(View v) {
		String search = owner.searchEdit.getText().toString();
		if (search.trim().equals("")) {
			CommonUtils.showToastRes(owner.context, R.string.search_is_null);
			return;
		}
		CommonUtils.hideSoftInput(owner);
		owner.keyword = search;
		PostActivity.slidingMenu.showContent();
		owner.classId = -1;
		if (!owner.searchTabAdded) {
			Bundle bundle = new Bundle();
			bundle.putInt("tagId", 0);
			bundle.putString("keyWord", owner.keyword);
			SearchResultFragment searchFragment = new SearchResultFragment();
			searchFragment.setArguments(bundle);
			owner.pagerAdapter.addFragment(searchFragment);
			owner.pagerAdapter.notifyDataSetChanged();
			owner.categoryList.add(new TabInfo(0, "\u641c\u7d22"));
			owner.buildColumnTabs();
			// searchTabAdded is set only after the page and tab exist, so the next search takes
			// the else branch and adds no duplicate page.
			owner.searchTabAdded = true;
		} else {
			if (SearchResultFragment.getInstance() != null) {
				SearchResultFragment.getInstance().search(owner.keyword);
			}
		}
		owner.titleText.setText(owner.keyword + " \u7684\u641c\u7d22\u7ed3\u679c");
		// The search page was appended last, so getCount() - 1 selects it.
		owner.viewPager.setCurrentItem(owner.pagerAdapter.getCount() - 1);
	}
	
}
