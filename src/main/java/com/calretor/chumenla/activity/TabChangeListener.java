/*
 * When MainTabActivity switches to the tab tagged found, hides that tab's new_tips badge. It also
 * stores foundClickTime in prefs under found_click_time.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.calretor.chumenla.R;

class TabChangeListener implements TabHost.OnTabChangeListener {
    final MainTabActivity mainTabActivity;
    
	TabChangeListener(MainTabActivity maintabactivity) {
		mainTabActivity = maintabactivity;
	}

	@Override
	public void onTabChanged(String tabId) {
		if("found".equals(tabId)) {
			// The found tab is taken as tab widget child index 2, so this index must change if the
			// tab order changes.
			View foundTabView = mainTabActivity.tabHost.getTabWidget().getChildAt(2);
			ImageView newTipsView = (ImageView)foundTabView.findViewById(R.id.new_tips);
			newTipsView.setVisibility(View.GONE);
			mainTabActivity.prefs.edit().putString("found_click_time", mainTabActivity.foundClickTime).commit();
		}
	}
};
