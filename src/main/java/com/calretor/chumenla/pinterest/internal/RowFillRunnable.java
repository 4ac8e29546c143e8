/*
 * Binds more rows by calling fill on its list. The list posts it after a size change.
 */
package com.calretor.chumenla.pinterest.internal;

class RowFillRunnable implements Runnable {
	final PLA_ListView owner;

	RowFillRunnable(PLA_ListView listView) {
		owner = listView;
	}

	@Override
	public void run() {
		owner.fill();
	}

}
