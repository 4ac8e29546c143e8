/*
 * Copies a manually selected ad page into adIndex, so the next auto-scroll step advances from that
 * page instead of the one the timer last showed.
 */
package com.calretor.chumenla.collocation;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final CollocationFragment fragment;

    PageChangeListener(CollocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        this.fragment.adIndex.getAndSet(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
