/*
 * Updates the reply image preview from a broadcast of selected images. The "imgs" parcelable list
 * replaces previewImages, photoFiles is rebuilt from their paths, and the last decoded image
 * becomes the preview. An empty list clears the preview and hides the modify button, and an intent
 * without extras reprocesses the previous previewImages.
 */
package com.calretor.chumenla.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calretor.chumenla.data.PicInfo;
import com.calretor.chumenla.util.BitmapUtils;

import java.io.File;

class CollocationDetailReceiver extends BroadcastReceiver
{
    final CollocationDetailActivity activity;
    
    CollocationDetailReceiver(CollocationDetailActivity collocationdetailactivity)
    {
        super();
        activity = collocationdetailactivity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle bundle = intent.getExtras();
        if(bundle != null)
            activity.previewImages = bundle.getParcelableArrayList("imgs");
        // photoFiles is cleared on every broadcast, then rebuilt from previewImages.
        activity.photoFiles.clear();
        if(activity.previewImages != null && activity.previewImages.size() > 0)
        {
            int size = activity.previewImages.size();
            for(int i = 0; i < size; i++)
            {
            	activity.photoFiles.add(new File(((PicInfo) activity.previewImages.get(i)).getPath()));
            	// Each image is decoded in turn and overwrites photo, so only the last one ends up
            	// in the preview.
            	activity.photo = BitmapUtils.decodeFile(((PicInfo) activity.previewImages
            			.get(i)).getPath(), 100);
            }
            
        }
        if(activity.previewImages == null || activity.previewImages.size() == 0)
        {
        	activity.photo = null;
        	activity.showImage.setImageBitmap(activity.photo);
        	activity.modifyImage.setVisibility(View.GONE);
        }
        else
        {
        	activity.showImage.setImageBitmap(BitmapUtils
        			.scaleBitmap(activity.photo, 100D, 100D));
        	activity.modifyImage.setVisibility(View.VISIBLE);
        }
        
    }
}
