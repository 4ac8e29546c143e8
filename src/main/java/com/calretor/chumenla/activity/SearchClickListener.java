/*
 * Starts a keyword search from the side menu. A blank or whitespace-only entry only shows a toast;
 * otherwise the search starts again at page 0 and the menu closes to show the list.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

class SearchClickListener implements View.OnClickListener {
    
    final CommonCollocationActivity activity;
    
    SearchClickListener(CommonCollocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The keyword is stored untrimmed and only the empty check trims, so " shoes " is sent
        // with its spaces.
        activity.searchKeyword = activity.searchEditText.getText().toString();
        if (activity.searchKeyword.trim().equals("")) {
            CommonUtils.showToastRes(activity.context, R.string.search_is_null);
        } else {
            // Reset to page 0 so LoadHandler replaces the list instead of appending the results.
            activity.pageIndex = 0;
            CommonCollocationActivity.slidingMenu.showContent();
            activity.executor.submit(new LoadDataRunnable(activity));
        }
    }
}
