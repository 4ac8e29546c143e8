/*
 * Dismisses a guide overlay. A click removes the image from its frame layout and records the guide
 * as shown under the current page's class name.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

class BaseActivityRemoveViewListener implements android.view.View.OnClickListener
{
    private final FrameLayout layout;
    
    final BaseActivity activity;
    
    private final ImageView imageView;
    
    BaseActivityRemoveViewListener(BaseActivity activityBase, FrameLayout layout, ImageView imageView1)
    {
        super();
        activity = activityBase;
        this.layout = layout;
        imageView = imageView1;
    }
    
    @Override
    public void onClick(View view)
    {
        layout.removeView(imageView);
        // The key is the runtime class name of currentPage, so each page type remembers its guide
        // separately.
        BaseActivity.saveGuideShown(activity.getApplicationContext(),((BaseActivity)activity).currentPage.getClass().getName());
    }
}
