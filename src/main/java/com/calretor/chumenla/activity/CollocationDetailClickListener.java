/*
 * Resets the collocation detail screen's reply panel, through the activity's resetReplyPanel,
 * whenever the attached view is clicked.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class CollocationDetailClickListener implements android.view.View.OnClickListener
{
    final CollocationDetailActivity activity;
    
    CollocationDetailClickListener(CollocationDetailActivity collocationdetailactivity)
    {
        super();
        activity = collocationdetailactivity;
    }
    
    @Override
    public void onClick(View view)
    {
        activity.resetReplyPanel();
    }
}
