/*
 * Reloads the list on click: it shows a loading dialog, then runs LoadDataRunnable on the
 * activity's executor with the current type, page and keyword. LoadHandler closes the dialog when
 * the result arrives.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.util.CommonUtils;

class RefreshClickListener implements View.OnClickListener {
    
    final CommonCollocationActivity activity;
    
    RefreshClickListener(CommonCollocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.loadingDialog = CommonUtils.createLoadingDialog(activity.context);
        activity.executor.submit(new LoadDataRunnable(activity));
    }
}
