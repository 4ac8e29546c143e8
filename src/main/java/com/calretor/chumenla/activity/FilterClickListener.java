/*
 * Opens the sliding side menu when the filter view is clicked; slidingMenu is a static field of
 * CommonCollocationActivity, not a field of this activity instance.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
    
    final CommonCollocationActivity activity;
    
    FilterClickListener(CommonCollocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommonCollocationActivity.slidingMenu.showMenu();
    }
}
