/*
 * Passes adapter events to PLA_ListView. A change rebinds the rows already bound; an invalidation
 * clears them, scrolls to the top and refills.
 */
package com.calretor.chumenla.pinterest.internal;

import android.database.DataSetObserver;

class RowDataObserver extends DataSetObserver {
	final PLA_ListView owner;

	RowDataObserver(PLA_ListView listView) {
		owner = listView;
	}

	@Override
	public void onChanged() {
		owner.rebind();
	}

	@Override
	public void onInvalidated() {
		owner.clearRows();
		owner.scrollTo(0, 0);
		owner.fill();
	}

}
