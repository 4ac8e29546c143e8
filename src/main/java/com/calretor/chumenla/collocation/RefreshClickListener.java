/*
 * Tapping the retry layout reloads page 0 and restarts CollocationLoadTask, like the first show
 * but without a loading dialog.
 */
package com.calretor.chumenla.collocation;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final CollocationFragment fragment;

    RefreshClickListener(CollocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.page = 0;
        fragment.executor.submit(new DataLoadRunnable(this.fragment));
        new CollocationLoadTask(this.fragment).execute(new String[0]);
    }
}
