/*
 * Keeps the column tabs, the title and the side tag list in step with the page the pager settles
 * on; scroll callbacks are ignored.
 */
package com.calretor.chumenla.activity;

import android.support.v4.view.ViewPager;

class PostPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final PostActivity owner;
	
	PostPageChangeListener(PostActivity activity) {
		owner = activity;
	}
	
	@Override
	public void onPageSelected(int position) {
		owner.viewPager.setCurrentItem(position);
		owner.selectColumn(position);
		// Once a search tab has been added it is the last category, so its title shows the keyword
		// with a fixed suffix.
		if (owner.searchTabAdded && position == owner.categoryList.size() - 1) {
			owner.titleText.setText(owner.keyword + " \u7684\u641c\u7d22\u7ed3\u679c");
		} else {
			owner.titleText.setText(owner.categoryList.get(position).getTitle());
		}
		// Subtracting extraColumnCount maps the page back to its tag row.
		owner.tagAdapter.setSelectedPosition(position - owner.extraColumnCount);
		owner.tagAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {	}

	@Override
	public void onPageScrollStateChanged(int arg0) { }

}
