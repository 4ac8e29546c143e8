/*
 * Retries the brand discussion load on click. It shows a loading dialog, then submits a
 * BrandDiscussLoadRunnable to the activity's executor, whose handler later dismisses that dialog.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.view.View;

import com.calretor.chumenla.util.CommonUtils;

class BrandDiscussRefreshListener implements android.view.View.OnClickListener
{
    final BrandDiscussActivity activity;
    
    BrandDiscussRefreshListener(BrandDiscussActivity branddiscussactivity)
    {
        super();
        activity = branddiscussactivity;
    }
    
    @Override
    public void onClick(View view)
    {
        activity.loadingDialog = CommonUtils.createLoadingDialog((Context) activity.context);
        activity.executor.submit(new BrandDiscussLoadRunnable(activity));
    }
}
