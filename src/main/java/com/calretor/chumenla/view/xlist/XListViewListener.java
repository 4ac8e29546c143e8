package com.calretor.chumenla.view.xlist;

/**
 * Callbacks of {@link PinterestView}: those of {@link XListView} and its scroll state.
 */
public interface XListViewListener extends XListViewListener2 {
	/**
	 * The list's scroll state changed: 0 idle, 1 dragged by touch, 2 flinging.
	 */
	void onScrollStateChanged(int scrollState);
}
