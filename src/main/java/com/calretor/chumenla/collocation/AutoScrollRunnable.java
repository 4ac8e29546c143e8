/*
 * Advances the fragment's ad index with wraparound and sends it to adHandler as the message's what
 * value.
 */
package com.calretor.chumenla.collocation;

class AutoScrollRunnable implements Runnable {
    final CollocationFragment fragment;

    AutoScrollRunnable(CollocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.nextAdIndex();
        fragment.adHandler.sendEmptyMessage(fragment.adIndex.get());
    }
}
