/*
 * Closes the album image list screen by finishing AlbumImageListActivity when the attached view is
 * clicked.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class FinishClickListener implements android.view.View.OnClickListener
{
    final AlbumImageListActivity activity;
    
    FinishClickListener(AlbumImageListActivity albumimagelistactivity)
    {
        super();
        activity = albumimagelistactivity;
    }
    
    @Override
    public void onClick(View view)
    {
        activity.finish();
        
    }
}
