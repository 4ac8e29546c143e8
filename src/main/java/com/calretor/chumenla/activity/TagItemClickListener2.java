/*
 * Turns a tapped scene tag into the pager's last page. The tag is highlighted, its tab id becomes
 * offset, the search text is cleared and the menu closes. The first selection (pending false)
 * appends a TopicListFragment and a tab titled with the tag. Later selections overwrite that last
 * tab and reload the existing fragment with the new id. SearchClickListener3 uses the same pending
 * slot, so a tag replaces an earlier search page and a search replaces a tag page.
 */
package com.calretor.chumenla.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.calretor.chumenla.data.TabInfo;
import com.calretor.chumenla.collocation.TopicListFragment;

/**
 * 该类用来实现搜索导航标签点击后自动实现列表更新的事件监听.
 */
class TagItemClickListener2 implements AdapterView.OnItemClickListener {

	final ShowCollocationActivity collocationActivity;
	
	TagItemClickListener2(ShowCollocationActivity activity) {
		this.collocationActivity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		collocationActivity.tagAdapter.setSelectedPosition(position);
		collocationActivity.tagAdapter.notifyDataSetChanged();
		collocationActivity.offset = ((TabInfo) collocationActivity.sceneList.get(position)).getTabId();
		// The emptied keyword goes into the bundle or reload call, so an earlier search query is
		// not carried over.
		collocationActivity.searchText = "";
		MainTabActivity.slidingMenu.showContent();
		if (!collocationActivity.pending) {
			Bundle bundle = new Bundle();
			bundle.putInt("tagId", collocationActivity.offset);
			bundle.putString("keyWord", collocationActivity.searchText);
			TopicListFragment fragment = new TopicListFragment();
			fragment.setArguments(bundle);
			collocationActivity.pagerAdapter.addFragment(fragment);
			collocationActivity.pagerAdapter.notifyDataSetChanged();
			collocationActivity.orderList.add(new TabInfo(collocationActivity.offset, 
					((TabInfo) collocationActivity.sceneList.get(position)).getTitle()));
			collocationActivity.refreshTabs();
			collocationActivity.pending = true;
		} else {
			collocationActivity.orderList.set(collocationActivity.orderList.size() - 1, 
					new TabInfo(collocationActivity.offset, ((TabInfo) collocationActivity.sceneList.get(position)).getTitle()));
			collocationActivity.refreshTabs();
			if (TopicListFragment.getInstance() != null) {
				TopicListFragment.getInstance().reload(collocationActivity.offset, collocationActivity.searchText);
			}
		}
		collocationActivity.titleView.setText(((TabInfo) collocationActivity.sceneList.get(position)).getTitle());
		// As in the search listener, ViewPager clamps getCount() to the last index, so the tag's
		// page is shown.
		collocationActivity.viewPager.setCurrentItem(collocationActivity.pagerAdapter.getCount());
	}
	
}
