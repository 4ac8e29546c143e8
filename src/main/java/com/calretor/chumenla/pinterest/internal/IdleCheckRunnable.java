/*
 * Polls a PLA_ListView's scroll position after a touch ends. An unmoved position sets the list
 * idle; a moved one sets fling and polls again.
 */
package com.calretor.chumenla.pinterest.internal;

class IdleCheckRunnable implements Runnable {
	final PLA_ListView owner;

	IdleCheckRunnable(PLA_ListView listView) {
		owner = listView;
	}

	@Override
	public void run() {
		if (owner.getScrollY() == owner.idleCheckY) {
			owner.setScrollState(PLA_ListView.SCROLL_STATE_IDLE);
		} else {
			owner.setScrollState(PLA_ListView.SCROLL_STATE_FLING);
			owner.idleCheckY = owner.getScrollY();
			owner.postDelayed(this, PLA_ListView.IDLE_CHECK_MS);
		}
	}

}
