/*
 * Closes the brand discussion screen by finishing the activity when the attached view is clicked.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class BrandDiscussBackListener implements android.view.View.OnClickListener
{
    final BrandDiscussActivity activity;
    
    BrandDiscussBackListener(BrandDiscussActivity branddiscussactivity)
    {
        super();
        activity = branddiscussactivity;
    }
    
    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
