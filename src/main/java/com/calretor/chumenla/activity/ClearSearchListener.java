/*
 * On click, tells the list adapter's observers that its data is no longer valid and hides the top
 * image view.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {
    
    final CommonCollocationActivity activity;
    
    ClearSearchListener(CommonCollocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.rankAdapter.notifyDataSetInvalidated();
        activity.imgTopView.setVisibility(View.GONE);
    }
}
