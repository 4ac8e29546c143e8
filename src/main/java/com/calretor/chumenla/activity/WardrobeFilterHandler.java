package com.calretor.chumenla.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calretor.chumenla.collocation.WardrobeFragment;

/**
 * 季节筛选: the season row's children carry season ids 0 (all), 1 spring .. 4 winter in their
 * order. A click marks the season and reloads the shown page with it.
 */
class WardrobeFilterHandler {
	final ShowWardrobeActivity activity;
	private final ViewGroup seasonRow;

	WardrobeFilterHandler(ShowWardrobeActivity activity, ViewGroup seasonRow) {
		this.activity = activity;
		this.seasonRow = seasonRow;
		for (int i = 0; i < seasonRow.getChildCount(); i++) {
			View child = seasonRow.getChildAt(i);
			child.setTag(i);
			child.setSelected(i == WardrobeFragment.category);
			child.setOnClickListener(new WardrobeFilterClickListener(activity));
		}
		activity.seasonName = ((TextView) seasonRow.getChildAt(WardrobeFragment.category)).getText().toString();
	}

	void handleClick(View v) {
		int season = (Integer) v.getTag();
		for (int i = 0; i < seasonRow.getChildCount(); i++) {
			seasonRow.getChildAt(i).setSelected(seasonRow.getChildAt(i) == v);
		}
		activity.seasonName = ((TextView) v).getText().toString();
		WardrobeFragment fragment = WardrobeFragment.getInstance();
		if (fragment != null) {
			fragment.setCategory(season);
		}
	}
}
