/*
 * Fetches the ad list on a background thread, then on the UI thread either shows and wires up the
 * ad pager or hides the ad layout. doInBackground stores the list on the fragment and returns the
 * server result code, and onPostExecute branches on that code.
 */
package com.calretor.chumenla.collocation;

import android.os.AsyncTask;
import android.view.View;

import com.calretor.chumenla.activity.ShowCollocationActivity;
import com.calretor.chumenla.adapter.AdvPagerAdapter;
import com.calretor.chumenla.api.ServerApi;

class CollocationLoadTask extends AsyncTask<String, Void, Integer> {
    final CollocationFragment outer;

    CollocationLoadTask(CollocationFragment csf) {
        this.outer = csf;
    }

    /**
     * Runs off the UI thread. The list goes straight into the fragment's field, and the status is
     * read from the static ServerApi.resultCode that this call sets.
     */
    protected Integer loadCollocations(String... params) {
        outer.advList = ServerApi.getAdvList(outer.activity);
        return ServerApi.resultCode;
    }

    /**
     * Only code 1 builds the adapter and starts auto-scrolling; every other code, failures
     * included, hides the ad layout.
     */
    protected void showCollocations(Integer res) {
        switch (res.intValue()) {
            case 1:
                outer.advLayout.setVisibility(View.VISIBLE);
                outer.advAdapter = new AdvPagerAdapter(outer.advList,
                        outer.activity);
                outer.advPager.setAdapter(outer.advAdapter);
                outer.advPager.setmPager(ShowCollocationActivity.getInstance().getViewPager());
                outer.advIndicator.setViewPager(outer.advPager);
                outer.advIndicator.setOnPageChangeListener(new PageChangeListener(outer));
                // Clearing any pending callback before posting leaves a single five-second timer
                // when this task runs again.
                outer.adHandler.removeCallbacks(outer.adRunnable);
                outer.adHandler.postDelayed(outer.adRunnable, 5000L);
                // The touch listener pauses and re-arms this same timer during drags.
                outer.advPager.setOnTouchListener(new AutoScrollTouchListener(this));
                break;
            default:
                outer.advLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected Integer doInBackground(String... params) {
        return this.loadCollocations(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        this.showCollocations(result);
    }
}
