/*
 * Shows the ad page whose index arrives as msg.what, then reposts the fragment's adRunnable after
 * 5000 ms, so that with AutoScrollRunnable each message schedules the next.
 */
package com.calretor.chumenla.collocation;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
    final CollocationFragment fragment;

    AutoScrollHandler(CollocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.advPager.setCurrentItem(msg.what);
        super.handleMessage(msg);
        fragment.adHandler.postDelayed(fragment.adRunnable,5000);
    }
}
