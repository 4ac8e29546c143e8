/*
 * Shows the search text view when the search field gains focus; losing focus does not hide it,
 * since nothing here does.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    
    final CommonCollocationActivity activity;
    
    SearchFocusListener(CommonCollocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.searchTextView.setVisibility(View.VISIBLE);
        }
    }
}
