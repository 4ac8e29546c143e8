/*
 * Tapping the back-to-top tip invalidates the fragment's list adapter and hides the tip until
 * onScrollStateChanged shows it again.
 */
package com.calretor.chumenla.collocation;

import android.view.View;

class HideTipClickListener implements View.OnClickListener {
    final CollocationFragment fragment;

    HideTipClickListener(CollocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.adapter.notifyDataSetInvalidated();
        fragment.topTip.setVisibility(View.GONE);
    }
}
