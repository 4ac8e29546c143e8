package com.calretor.chumenla.view.xlist;

/**
 * Callbacks of {@link PinterestView}.
 */
public interface XListViewListener {
	void onRefresh();

	void onLoadMore();

	/**
	 * The list's scroll state changed: 0 idle, 1 dragged by touch, 2 flinging.
	 */
	void onScrollStateChanged(int scrollState);
}
