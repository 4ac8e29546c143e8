/*
 * Removes a guide image from its frame layout on click. It then records the guide as shown under
 * the class name of the activity's current fragment.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

class BaseFragmentActivityRemoveViewListener implements android.view.View.OnClickListener
{
    private final FrameLayout layout;
    
    final BaseFragmentActivity activity;
    
    private final ImageView imageView;
    
    BaseFragmentActivityRemoveViewListener(BaseFragmentActivity basefragmentactivity, FrameLayout layout, ImageView imageView1)
    {
        super();
        activity = basefragmentactivity;
        this.layout = layout;
        imageView = imageView1;
    }
    
    @Override
    public void onClick(View view)
    {
        layout.removeView(imageView);
        // Using the fragment's runtime class name lets each fragment type remember its guide
        // separately.
        BaseActivity.saveGuideShown(activity.getApplicationContext(), activity.currentFragment.getClass().getName());
    }
}
