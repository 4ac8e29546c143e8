/*
 * Finishes the brand introduction activity when the view it is attached to is clicked.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class BrandIntroductionBackListener implements android.view.View.OnClickListener
{
    final BrandIntroductionActivity activity;
    
    BrandIntroductionBackListener(BrandIntroductionActivity brandintroductionactivity)
    {
        super();
        activity = brandintroductionactivity;
    }
    
    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
