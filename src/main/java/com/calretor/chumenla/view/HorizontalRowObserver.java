/*
 * Sends both data-set changes and invalidations from the adapter to HorizontalListView.fillRow,
 * which rebuilds the whole row.
 */
package com.calretor.chumenla.view;

import android.database.DataSetObserver;

class HorizontalRowObserver extends DataSetObserver {
	final HorizontalListView owner;

	HorizontalRowObserver(HorizontalListView listView) {
		owner = listView;
	}

	@Override
	public void onChanged() {
		owner.fillRow();
	}

	@Override
	public void onInvalidated() {
		owner.fillRow();
	}

}
