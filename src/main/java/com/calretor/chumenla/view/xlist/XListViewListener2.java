package com.calretor.chumenla.view.xlist;

/**
 * Callbacks of {@link XListView}: a released pull on the header, and a load-more on the footer.
 */
public interface XListViewListener2 {
	void onRefresh();

	void onLoadMore();
}
