/*
 * Handles a tap in the side tag list: it marks the row selected, stores its tab id and title,
 * closes the menu and shows the matching pager page.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.widget.AdapterView;

class PostItemClickListener implements AdapterView.OnItemClickListener {
	
	final PostActivity owner;

	PostItemClickListener(PostActivity activity) {
		owner = activity;
	}
	
	public void onItemClick(AdapterView arg0, View view, int position, long id) {
		owner.tagAdapter.setSelectedPosition(position);
		owner.tagAdapter.notifyDataSetChanged();
		
		owner.classId = owner.tagList.get(position).getTabId();
		owner.subject = owner.tagList.get(position).getTitle();
		PostActivity.slidingMenu.showContent();
		// Tags come after extraColumnCount leading pages, so tag 2 with one extra column maps to
		// page 3.
		owner.viewPager.setCurrentItem(position + owner.extraColumnCount);
		owner.selectColumn(position + owner.extraColumnCount);
		owner.titleText.setText(owner.subject);
	}

}
