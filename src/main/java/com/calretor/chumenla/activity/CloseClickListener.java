/*
 * Finishes the activity when the view is clicked, closing the current screen.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    
    final CommonCollocationActivity activity;
    
    CloseClickListener(CommonCollocationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
