/*
 * Pages a ViewPager through a list of fragments held by reference, so additions through
 * addFragment or through the caller's own list change getCount directly. The pager sees a change
 * only after notifyDataSetChanged, and the POSITION_NONE answer makes it rebuild every page at
 * that point.
 */
package com.calretor.chumenla.adapter;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	private android.support.v4.app.FragmentManager fragmentManager;
	private ArrayList<Fragment> fragments;
	public FragmentListPagerAdapter(android.support.v4.app.FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragmentManager = fm;
		this.fragments = fragments;
	}

	// POSITION_NONE: pages are always recreated when the data changes
	@Override
	public int getItemPosition(Object object) {
		return -2;

	}

	@Override
	 public Fragment getItem(int position) {
		 return fragments.get(position);
	 }

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	public void addFragment(Fragment fragment) {
		// A null fragment is dropped rather than counted as a page.
		if (fragment != null) {
			this.fragments.add(fragment);
		}
	}
	
   @Override
   public int getCount() {
		return fragments.size();
	}
	
}
